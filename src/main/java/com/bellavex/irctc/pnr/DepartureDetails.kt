/*
 * Holds departure time, arrival time and duration as display strings, which Gson maps from
 * capitalised JSON keys.
 */
package com.bellavex.irctc.pnr

import com.google.gson.annotations.SerializedName

data class DepartureDetails(
    @SerializedName("DepartureTime") val departureTime: String,
    @SerializedName("ArrivalTime") val arrivalTime: String,
    @SerializedName("Duration") val duration: String
)
