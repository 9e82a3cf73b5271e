/*
 * Holds bookingFare and ticketFare, both kept as strings rather than numbers.
 */
package com.bellavex.irctc.pnr

data class FareDetails(
    val bookingFare: String,
    val ticketFare: String
)
