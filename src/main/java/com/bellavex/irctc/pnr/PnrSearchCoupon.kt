/*
 * Holds four text fields making up one coupon for PNR search.
 */
package com.bellavex.irctc.pnr

data class PnrSearchCoupon(
    val couponHeader: String,
    val couponSubHeader: String,
    val couponDetail: String,
    val couponButtonText: String,
)
