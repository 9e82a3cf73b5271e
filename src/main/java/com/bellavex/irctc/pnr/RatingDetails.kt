/*
 * Carries one immutable string value, compared by content as a data class.
 */
package com.bellavex.irctc.pnr

data class RatingDetails(
    val property: String
)
