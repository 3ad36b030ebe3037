/*
 * Gson fills these district fields from the State_id and state_name keys.
 */
package com.wb.swasthyasathi.models

import com.google.gson.annotations.SerializedName

data class District (
    @SerializedName("State_id") val district_id : Int,
    @SerializedName("state_name") val district_name : String
)
