/*
 * Holds one train's route endpoints, service flags, locomotive and rake details, rating, and
 * distance, duration and speed figures as an immutable value with no behaviour of its own.
 */
package com.bellavex.irctc.routes

/**
 * As a data class, equality, hashing and copy use every property, so two instances match only if
 * all fields match, including each element of the List properties.
 */
data class TrainInfo(
    val code: String,
    val origin: Location,
    val destination: Location,
    val doo: String,
    val pantry: Boolean,
    val superfast: Boolean,
    val locomotive: String,
    val locomotives: List<String>,
    val catering: Boolean,
    val enabled: Boolean,
    val averageRating: String,
    val trainType: String,
    val dynamicFareApplicable: Boolean,
    val localName: String,
    val localCommonName: String,
    val trainClassTypes: List<String>,
    val rakeType: String,
    val inauguralRun: Long,
    val travelDurationInSeconds: Int,
    val totalDistanceInKm: Int,
    val avgSpeedInKmph: Int,
    val maxPermissibleSpeedInKmph: Int,
    val rakeSharing: String,
    val traits: List<Any>
)
