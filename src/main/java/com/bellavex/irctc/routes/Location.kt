/*
 * Describes a place by code, local name, rating, Wi-Fi flag and coordinates.
 */
package com.bellavex.irctc.routes

data class Location(
    val code: String,
    val averageRating: String,
    val freeWifi: Boolean,
    val longitude: Double,
    val latitude: Double,
    val localName: String
)
