/*
 * Hospital type entry read from the JSON keys "State_id" and "state_name".
 */
package com.wb.swasthyasathi.models

import com.google.gson.annotations.SerializedName

data class HospitalType (
    @SerializedName("State_id")
    val hospitaltype_id: Int,
    @SerializedName("state_name")
    val hospitaltype_name: String
)
