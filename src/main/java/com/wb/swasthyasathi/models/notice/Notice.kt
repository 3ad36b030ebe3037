/*
 * Holds one notice: an integer id, plus its name, URL and date as text.
 */
package com.wb.swasthyasathi.models.notice

data class Notice(
    val notice_id: Int,
    val notice_name: String,
    val notice_url: String,
    val noticedate: String
)
