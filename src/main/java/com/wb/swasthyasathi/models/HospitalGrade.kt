/*
 * Pairs an integer id with a name for one hospital grade.
 */
package com.wb.swasthyasathi.models

import com.google.gson.annotations.SerializedName

/**
 * Both values come from the JSON keys State_id and state_name.
 */
data class HospitalGrade(
    @SerializedName("State_id") val hospitalgrade_id: Int,
    @SerializedName("state_name") val hospitalgrade_name: String
)
