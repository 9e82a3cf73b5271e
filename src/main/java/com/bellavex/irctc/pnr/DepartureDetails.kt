package com.bellavex.irctc.pnr

/**
 * All three values are plain strings; no time format or parsing happens here.
 */
data class DepartureDetails(
    val DepartureTime: String,
    val ArrivalTime: String,
    val Duration: String
)
