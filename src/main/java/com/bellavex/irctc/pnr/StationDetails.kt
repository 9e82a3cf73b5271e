/*
 * Holds the boarding and ReservationUpto stations, read from capitalised keys, plus
 * ExpectedPlatformNo as text.
 */
package com.bellavex.irctc.pnr

import com.google.gson.annotations.SerializedName

data class StationDetails(
    @SerializedName("BoardingPoint") val boardingPoint: Station,
    @SerializedName("ReservationUpto") val reservationUpto: Station,
    val ExpectedPlatformNo: String
)
