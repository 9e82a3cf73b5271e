/*
 * Keeps a date's display text, read from "FormattedDate", beside its Epoch number.
 */
package com.bellavex.irctc.pnr

import com.google.gson.annotations.SerializedName

data class DateDetails(
    @SerializedName("FormattedDate") val formattedDate: String,
    val Epoch: Long
)
