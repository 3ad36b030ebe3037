/*
 * Holds a claims response listing claim statuses for a selected period; Gson's @SerializedName
 * maps the capitalized keys onto lowercase properties.
 */
package com.wb.swasthyasathi.models.accounts.claims

import com.google.gson.annotations.SerializedName

data class ClaimResponse(
    val ClaimStatus: Any,
    @SerializedName("ClaimStatusListForSelectedPeriod")
    val claimStatusListForSelectedPeriod: List<ClaimStatusForSelectedPeriod>,
    @SerializedName("Message")
    val message: Any,
    @SerializedName("Status")
    val status: String,
    val UserType: String
)
