/*
 * Immutable holder of one title and its description, compared by value.
 */
package com.wb.swasthyasathi.models.visionmision

data class MissionVision(
    val Description: String,
    val Title: String
)
