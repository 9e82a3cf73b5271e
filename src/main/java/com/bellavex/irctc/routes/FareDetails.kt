/*
 * Pairs two integer fare amounts in one immutable data class value.
 */
package com.bellavex.irctc.routes

data class FareDetails(
    val normalFare: Int,
    val tatkalCharges: Int
)
