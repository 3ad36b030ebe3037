package com.example.redmadrobot.gallery.entity

import java.io.Serializable

/**
 * One gallery entry: the image or video at path, and the thumbnail shown for it in the grid.
 * Serializable, so a list of them can travel in a fragment's arguments.
 */
data class Media(
    val path: String,
    val mediaType: MediaType,
    val thumbnail: String
) : Serializable {

    /** The thumbnail's address, as the grid adapter loads it. */
    val thumbnailUrl: String
        get() = thumbnail
}
