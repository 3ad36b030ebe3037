package com.wb.swasthyasathi.models.cardbalance

/**
 * Balance is kept as a String, so callers must parse it before doing arithmetic.
 */
data class CardbalanceResponse(
    val Balance: String,
    val message: String,
    val success: Boolean
)
