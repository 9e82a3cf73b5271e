/*
 * Holds a station's name and code, both as plain strings.
 */
package com.bellavex.irctc.pnr

data class Station(
    val name: String,
    val code: String
)
