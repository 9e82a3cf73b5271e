/*
 * Empty abstract class with no members; it can only be extended.
 */
package com.bellavex.irctc;

public abstract class LayoutStub {
}
