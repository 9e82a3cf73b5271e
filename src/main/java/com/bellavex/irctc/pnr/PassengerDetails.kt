package com.bellavex.irctc.pnr

import com.google.gson.annotations.SerializedName

/**
 * Count is stored separately from the list, and nothing here checks that it matches
 * PassengerStatus.size.
 */
data class PassengerDetails(
    @SerializedName("PassengerStatus") val passengerStatus : List<PassengerStatus>,
    @SerializedName("Count") val count : Int,//Total passengers travelling in this ticket
)
