package com.bellavex.irctc.pnr

/**
 * ExpectedPlatformNo is held as text, so non-numeric platform values stay unchanged.
 */
data class StationDetails(
    val BoardingPoint: Station,
    val ReservationUpto: Station,
    val ExpectedPlatformNo: String
)
