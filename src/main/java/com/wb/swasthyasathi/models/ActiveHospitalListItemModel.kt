/*
 * Response wrapper whose hospital list comes from the JSON states key and is nullable.
 */
package com.wb.swasthyasathi.models

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class ActiveHospitalListItemModel (
    @SerializedName("success") val success : Boolean,
    @SerializedName("message") val message : String,
    @SerializedName("states") val activeHospitals : ArrayList<ActiveHospitalListItem>?
)
