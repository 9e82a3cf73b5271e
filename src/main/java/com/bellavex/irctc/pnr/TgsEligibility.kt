/*
 * Holds an isTgEligible flag alongside message, responseFrom and errorMessage strings.
 */
package com.bellavex.irctc.pnr

data class TgsEligibility(
    val message: String,
    val responseFrom: String,
    val isTgEligible: Boolean,
    val errorMessage: String
)
