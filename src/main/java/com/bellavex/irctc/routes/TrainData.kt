/*
 * Groups a TrainInfo, a list of Schedule entries and a Fare into one value.
 */
package com.bellavex.irctc.routes

data class TrainData(
    val info: TrainInfo,
    val schedules: List<Schedule>,
    val fare: Fare
)
