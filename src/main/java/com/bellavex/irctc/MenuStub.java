/*
 * Empty abstract class declaring no members; usable only as a base type.
 */
package com.bellavex.irctc;

public abstract class MenuStub {
}
