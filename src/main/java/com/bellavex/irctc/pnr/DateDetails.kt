package com.bellavex.irctc.pnr

/**
 * FormattedDate and Epoch are stored independently; nothing here checks they agree.
 */
data class DateDetails(
    val FormattedDate: String,
    val Epoch: Long
)
