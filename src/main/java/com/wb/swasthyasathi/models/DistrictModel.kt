/*
 * Response wrapper with a success flag and message, where districts come from the JSON states key
 * and may be null.
 */
package com.wb.swasthyasathi.models

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class DistrictModel (
    @SerializedName("success") val success : Boolean,
    @SerializedName("message") val message : String,
    @SerializedName("states") val districts : ArrayList<District>?
)
