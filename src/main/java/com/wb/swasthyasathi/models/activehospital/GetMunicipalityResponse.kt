/*
 * Wraps a municipality lookup result: a success flag, a message, and the PanchayatTownlists JSON
 * array, each key bound through a Gson annotation.
 */
package com.wb.swasthyasathi.models.activehospital

import com.google.gson.annotations.SerializedName

data class GetMunicipalityResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String,
    @SerializedName("PanchayatTownlists")
    val PanchayatTownlists: List<PanchayatTownlists>
)
