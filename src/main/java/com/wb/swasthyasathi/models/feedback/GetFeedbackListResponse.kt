/*
 * Wraps a list of Fedback records with a message and success flag.
 */
package com.wb.swasthyasathi.models.feedback

data class GetFeedbackListResponse(
    val Fedback: List<Fedback>,
    val message: String,
    val success: Boolean
)
