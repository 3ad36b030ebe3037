/*
 * Response wrapper whose nullable doctor list is read from the JSON key "states".
 */
package com.wb.swasthyasathi.models

import com.google.gson.annotations.SerializedName

data class HospitalHRListItemModel(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String,
    @SerializedName("states")
    val hritems: ArrayList<HospitalHRListItem>?
)
