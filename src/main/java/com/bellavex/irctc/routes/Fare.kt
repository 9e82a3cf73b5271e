/*
 * Holds three FareDetails values, keyed by the properties CC, EA and EC.
 */
package com.bellavex.irctc.routes

data class Fare(
    val CC: FareDetails,
    val EA: FareDetails,
    val EC: FareDetails
)
