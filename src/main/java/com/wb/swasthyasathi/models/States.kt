/*
 * Gson maps the JSON keys StateCode and StateName to state_id and state_name.
 */
package com.wb.swasthyasathi.models

import com.google.gson.annotations.SerializedName

data class States(
    @field:SerializedName("StateCode")
    val state_id: Int,

    @field:SerializedName("StateName")
    val state_name: String
)
