/*
 * Wraps a ward lookup result: a success flag, a message, and the VillagelistS JSON array read as
 * VillagelistS entries.
 */
package com.wb.swasthyasathi.models.activehospital

import com.google.gson.annotations.SerializedName

data class GetWardResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String,
    @SerializedName("VillagelistS")
    val VillagelistS: List<VillagelistS>
)
