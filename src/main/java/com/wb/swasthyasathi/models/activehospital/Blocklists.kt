/*
 * Maps one block's Gson-read JSON keys, BlockCode and BlockName, onto camel-case properties.
 */
package com.wb.swasthyasathi.models.activehospital

import com.google.gson.annotations.SerializedName

data class Blocklists(
    @SerializedName("BlockCode")
    val blockCode: String,
    @SerializedName("BlockName")
    val blockName: String
)
