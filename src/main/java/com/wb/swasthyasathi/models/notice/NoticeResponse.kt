/*
 * Pairs a list of Notice records with a message and a success flag.
 */
package com.wb.swasthyasathi.models.notice

data class NoticeResponse(
    val message: String,
    val notice: List<Notice>,
    val success: Boolean
)
