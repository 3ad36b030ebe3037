/*
 * Pairs a count, kept as text, with its type label.
 */
package com.wb.swasthyasathi.models

data class DashData(
    val Count: String,
    val Type: String
)
