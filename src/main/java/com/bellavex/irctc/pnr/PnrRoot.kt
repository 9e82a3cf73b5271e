package com.bellavex.irctc.pnr

import com.google.gson.annotations.SerializedName

/**
 * All thirteen fields are non-null with no defaults, so every one must be supplied when a PnrRoot is
 * built.
 */
data class PnrRoot(
    @SerializedName("TrainDetails") val trainDetails: TrainDetails,
    val CityDetails: CityDetails,
    @SerializedName("StationDetails") val stationDetails: StationDetails,
    @SerializedName("PnrDetails") val pnrDetails: PnrDetails,
    @SerializedName("PassengerDetails") val passengerDetails: PassengerDetails,
    val RatingDetails: RatingDetails,
    val Disclaimer: String,
    val PnrSearchCoupon: PnrSearchCoupon,
    val PnrLoginPersuasionCoupon: PnrLoginPersuasionCoupon,
    val Source: String,
    val TgsEligibility: TgsEligibility,
    val DsPPnrCnfProbResponse: DsPPnrCnfProbResponse,
    val LastUpdated: String
)
