/*
 * Holds the PNR_PRED string list alongside the PNR_PRED_DISC and PNR_PRED_RAC text values.
 */
package com.bellavex.irctc.pnr

data class PredictionDetails(
    val PNR_PRED: List<String>,
    val PNR_PRED_DISC: String,
    val PNR_PRED_RAC: String,
)
