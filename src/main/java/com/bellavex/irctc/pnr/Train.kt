/*
 * Holds a train's number and name, both strings read from "Number" and "Name".
 */
package com.bellavex.irctc.pnr

import com.google.gson.annotations.SerializedName

data class Train(
    @SerializedName("Number") val number: String,
    @SerializedName("Name") val name: String
)
