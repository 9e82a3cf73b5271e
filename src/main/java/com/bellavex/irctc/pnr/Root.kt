package com.bellavex.irctc.pnr

/**
 * All thirteen fields are non-null with no defaults, so every one must be supplied when a Root is
 * built.
 */
data class Root(
    val TrainDetails: TrainDetails,
    val CityDetails: CityDetails,
    val StationDetails: StationDetails,
    val PnrDetails: PnrDetails,
    val PassengerDetails: PassengerDetails,
    val RatingDetails: RatingDetails,
    val Disclaimer: String,
    val PnrSearchCoupon: PnrSearchCoupon,
    val PnrLoginPersuasionCoupon: PnrLoginPersuasionCoupon,
    val Source: String,
    val TgsEligibility: TgsEligibility,
    val DsPPnrCnfProbResponse: DsPPnrCnfProbResponse,
    val LastUpdated: String
)
