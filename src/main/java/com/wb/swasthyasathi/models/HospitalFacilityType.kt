/*
 * Pairs an integer id with a display name for one facility type.
 */
package com.wb.swasthyasathi.models

import com.google.gson.annotations.SerializedName

/**
 * Gson fills both fields from the keys State_id and state_name.
 */
data class HospitalFacilityType(
    @SerializedName("State_id") val hospitaltype_id: Int,
    @SerializedName("state_name") val hospitaltype_name: String
)
