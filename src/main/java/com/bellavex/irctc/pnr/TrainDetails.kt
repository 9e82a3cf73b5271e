/*
 * Groups a Train and its DepartureDetails with a start-date string, the cancelled and
 * chart-prepared flags, and an Epoch number.
 */
package com.bellavex.irctc.pnr

import com.google.gson.annotations.SerializedName

data class TrainDetails(
    @SerializedName("Train") val train: Train,
    @SerializedName("DepartureDetails") val departureDetails: DepartureDetails,
    val TrainStartingDate: String,
    val TrainCancelledFlag: Boolean,
    @SerializedName("ChartPrepared") val chartPrepared: Boolean,
    val Epoch: Long
)
