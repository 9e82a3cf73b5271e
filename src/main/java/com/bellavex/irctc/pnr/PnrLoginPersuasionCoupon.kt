package com.bellavex.irctc.pnr

/**
 * Both texts are non-null, so an empty string is the only way to leave one blank.
 */
data class PnrLoginPersuasionCoupon(
    val CouponHeader: String,//Login persuasion header
    val CouponText: String,//Login persuasion text
)
