package com.bellavex.irctc.pnr

import com.google.gson.annotations.SerializedName

/**
 * SourceDoj, DestinationDoj and BookingDate share one type and differ only by name. Data-class
 * equality also compares the nested objects.
 */
data class PnrDetails(
    //Details of PNR Number, Class of ticket booked, status, quota booked
    val Pnr: String,//Pnr number
    @SerializedName("Class") val travelClass: String,//Class of ticket booked
    val Text: String,
    val PredictionDetails: PredictionDetails,
    val DestinationDoj: DateDetails,
    @SerializedName("SourceDoj") val sourceDoj: DateDetails,
    val PnrCurrentStatus: String,
    val BookingDate: DateDetails,
    @SerializedName("FareDetails") val fareDetails: FareDetails,
    @SerializedName("Quota") val quota: String,//Quota of the booking made
    val AlertSet: Boolean,
    val AlertEligible: Boolean,
)
