/*
 * Immutable holder pairing a MissionVision list with a message and a success flag.
 */
package com.wb.swasthyasathi.models.visionmision

data class VisionMissionResponse(
    val MissionVisions: List<MissionVision>,
    val message: String,
    val success: Boolean
)
