package com.bellavex.irctc.pnr

import com.google.gson.annotations.SerializedName

/**
 * ConfirmationProbability is typed Any, so callers must check its runtime type before reading it.
 * Berth is an Int, while the Booking and Current berth fields are Strings.
 */
data class PassengerStatus(
    val Pnr: String,
    val Number: Int,//Passenger sequence number
    val Coach: String,
    val Berth: Int,//Berth number
    @SerializedName("BookingStatus") val bookingStatus: String,// Booking status at the time when PNR tickets were booked
    @SerializedName("CurrentStatus") val currentStatus: String,//Current status of ticket
    val BookingBerthNo: String,
    val BookingCoachId: String,
    val BookingStatusNew: String,
    val CurrentBerthNo: String,
    val CurrentCoachId: String,
    val CurrentStatusNew: String,
    val ConfirmationProbability : Any
)
