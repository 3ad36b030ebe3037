/*
 * Response wrapper whose nullable hospitalType list is read from the JSON key "states", not
 * "hospitalType".
 */
package com.wb.swasthyasathi.models

import com.google.gson.annotations.SerializedName

data class HospitalTypeModel(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String,
    @SerializedName("states")
    val hospitalType: ArrayList<HospitalType>?
)
