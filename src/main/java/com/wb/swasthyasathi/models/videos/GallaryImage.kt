/*
 * Immutable holder of one video entry; VideoYouTubePath, typed Any, takes any non-null value.
 */
package com.wb.swasthyasathi.models.videos

data class GallaryImage(
    val IsVideo: Boolean,
    val IsuploadVideo: Boolean,
    val VideoId: Int,
    val VideoYouTubePath: Any,
    val Videoname: String,
    val Videoorder: Int,
    val videoUrl: String
)
