/*
 * Mutable Serializable record for a stored PNR, with every field defaulting to zero or null.
 */
package com.bellavex.irctc.pnr

import java.io.Serializable

data class SavedPnrModel(
    var id: Int = 0,
    var pnr: String? = null,
    var hasAlert: Int = 0,
    var data: String? = null,
    var date: Long = 0
) : Serializable
