/*
 * Records times, day numbers, distance, platform, delays and status for reaching a destination
 * Location.
 */
package com.bellavex.irctc.routes

/**
 * Nothing is validated, and the platform is held separately as an Int, a String and two lists.
 */
data class Schedule(
    val destination: Location,
    val orgDepart: String,
    val dstArrive: String,
    val dayOfDeparture: Int,
    val dayOfArrival: Int,
    val distance: Int,
    val routeNo: Int,
    val ifHalts: Boolean,
    val platform: Int,
    val locoIndex: Int,
    val delay: Int,
    val end: String,
    val platformAsString: String,
    val platformArray: List<String>,
    val platformAsArray: List<String>,
    val speed: Int,
    val suspended: Boolean,
    val arriveDelay: Int,
    val departDelay: Int
)
