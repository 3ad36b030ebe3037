/*
 * Gson-mapped hospital entry where the hospital_id JSON key fills id, while the other properties
 * use JSON keys matching their own names.
 */
package com.wb.swasthyasathi.models

import com.google.gson.annotations.SerializedName

data class ActiveHospitalListItem(
    @SerializedName("hospital_id") val id : Int,
    @SerializedName("hospital_name") val hospital_name : String,
    @SerializedName("type") val type : String,
    @SerializedName("code") val code : String,
    @SerializedName("status") val status : String,
    @SerializedName("mhc_dongle_status") val mhc_dongle_status : String
)
