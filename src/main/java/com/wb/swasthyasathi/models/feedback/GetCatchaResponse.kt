/*
 * Carries a CAPTCHA value as a string, with a message and success flag.
 */
package com.wb.swasthyasathi.models.feedback

data class GetCatchaResponse(
    val CAPTCHA: String,
    val message: String,
    val success: Boolean
)
