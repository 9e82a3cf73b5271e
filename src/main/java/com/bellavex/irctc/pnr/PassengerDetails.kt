package com.bellavex.irctc.pnr

/**
 * Count is stored separately from the list, and nothing here checks that it matches
 * PassengerStatus.size.
 */
data class PassengerDetails(
    val PassengerStatus : List<PassengerStatus>,
    val Count : Int,//Total passengers travelling in this ticket
)
