/*
 * Carries a string-keyed dsPredictionMap of untyped values beside an errorMessage string.
 */
package com.bellavex.irctc.pnr

data class DsPPnrCnfProbResponse(
    val dsPredictionMap: Map<String, Any>,
    val errorMessage: String
)
