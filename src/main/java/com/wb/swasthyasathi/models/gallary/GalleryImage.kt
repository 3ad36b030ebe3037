/*
 * Holds one gallery image's id, name, URL and sliderpic_order value.
 */
package com.wb.swasthyasathi.models.gallary

data class GalleryImage(
    val gallaryimage_id: Int,
    val gallaryimage_name: String,
    val gallaryimage_url: String,
    val sliderpic_order: Int
)
