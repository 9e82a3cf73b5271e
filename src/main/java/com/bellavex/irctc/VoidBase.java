/*
 * Declares an abstract class that has no fields, methods or constructors.
 */
package com.bellavex.irctc;

public abstract class VoidBase {
}
