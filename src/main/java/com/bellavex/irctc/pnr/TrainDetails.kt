package com.bellavex.irctc.pnr

/**
 * TrainStartingDate is text and Epoch a Long; nothing here keeps them consistent.
 */
data class TrainDetails(
    val Train: Train,
    val DepartureDetails: DepartureDetails,
    val TrainStartingDate: String,
    val TrainCancelledFlag: Boolean,
    val ChartPrepared: Boolean,
    val Epoch: Long
)
