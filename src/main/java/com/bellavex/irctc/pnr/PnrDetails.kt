package com.bellavex.irctc.pnr

/**
 * SourceDoj, DestinationDoj and BookingDate share one type and differ only by name. Data-class
 * equality also compares the nested objects.
 */
data class PnrDetails(
    //Details of PNR Number, Class of ticket booked, status, quota booked
    val Pnr: String,//Pnr number
    val Class: String,//Class of ticket booked
    val Text: String,
    val PredictionDetails: PredictionDetails,
    val DestinationDoj: DateDetails,
    val SourceDoj: DateDetails,
    val PnrCurrentStatus: String,
    val BookingDate: DateDetails,
    val FareDetails: FareDetails,
    val Quota: String,//Quota of the booking made
    val AlertSet: Boolean,
    val AlertEligible: Boolean,
)
