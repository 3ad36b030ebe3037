/*
 * Gson builds one panchayat or town entry, with SerializedName mapping capitalised JSON keys onto
 * camel-case properties.
 */
package com.wb.swasthyasathi.models.activehospital

import com.google.gson.annotations.SerializedName

data class PanchayatTownlists(
    @SerializedName("PanchayatTownCode")
    val panchayatTownCode: String,
    @SerializedName("PanchayatTownName")
    val panchayatTownName: String
)
