/*
 * Wraps a list of FAQ entries with a message and success flag.
 */
package com.wb.swasthyasathi.models.faq

data class FAQResponse(
    val FAQs: List<FAQ>,
    val message: String,
    val success: Boolean
)
