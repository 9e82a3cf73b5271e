package com.bellavex.irctc.pnr

/**
 * Number is a String, so leading zeros or letters are kept unchanged.
 */
data class Train(
    val Number: String,
    val Name: String
)
