/*
 * Pairs a source City with a destination City, each carrying name and code.
 */
package com.bellavex.irctc.pnr

data class CityDetails(
    val SourceCity: City,
    val DestinationCity: City
)
