/*
 * Immutable holder pairing a GallaryImage list with a message and a success flag.
 */
package com.wb.swasthyasathi.models.videos

data class VideoListResponse(
    val GallaryImage: List<GallaryImage>,
    val message: String,
    val success: Boolean
)
