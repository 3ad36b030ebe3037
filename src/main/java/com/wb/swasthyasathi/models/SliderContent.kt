package com.wb.swasthyasathi.models

/**
 * One home slider page: a dashboard figure's title and its count as text.
 */
data class SliderContent(
    val title: String,
    val count: String
)
