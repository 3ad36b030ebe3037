/*
 * Says whether GalleryFragment shows an entry as video or image.
 */
package com.example.redmadrobot.gallery.entity

enum class MediaType {
    IMAGE, VIDEO
}
