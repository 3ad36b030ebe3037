/*
 * Wraps a block lookup result: a success flag, a message, and the Blocklists JSON array read as
 * Blocklists entries.
 */
package com.wb.swasthyasathi.models.activehospital

import com.google.gson.annotations.SerializedName

data class GetBlockResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String,
    @SerializedName("Blocklists")
    val blocklists: List<Blocklists>
)
