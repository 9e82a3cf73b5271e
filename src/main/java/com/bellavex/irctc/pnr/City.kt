/*
 * Holds a city's name and code, both as plain strings.
 */
package com.bellavex.irctc.pnr

data class City(
    val Name: String,
    val Code: String
)
