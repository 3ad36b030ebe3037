/*
 * Holds one hospital facility row decoded by Gson; htype is read from the "type" key, and the
 * other properties from keys matching their names.
 */
package com.wb.swasthyasathi.models

import com.google.gson.annotations.SerializedName

data class HospitalfacilityStatusListItem (
    @SerializedName("id")
    val id: Int,
    @SerializedName("hospital_name")
    val hospital_name: String,
    @SerializedName("type")
    val htype: String,
    @SerializedName("contactno")
    val contactno: String,
    @SerializedName("grade")
    val grade: String,
    @SerializedName("address")
    val address: String
)
