package com.wb.swasthyasathi.models.accounts.claims

/**
 * ClaimStatus and Message are typed Any, so callers must check their runtime type before use.
 */
data class ClaimResponse(
    val ClaimStatus: Any,
    val ClaimStatusListForSelectedPeriod: List<ClaimStatusForSelectedPeriod>,
    val Message: Any,
    val Status: String,
    val UserType: String
)
