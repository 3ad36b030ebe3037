package com.bramerel.gallery.entity

enum class MediaType {
    IMAGE, VIDEO
}
