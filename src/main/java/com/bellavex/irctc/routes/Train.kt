/*
 * Wraps TrainData with an untyped, nullable errors value that accepts anything.
 */
package com.bellavex.irctc.routes

data class Train(
    val data: TrainData,
    val errors: Any?
)
