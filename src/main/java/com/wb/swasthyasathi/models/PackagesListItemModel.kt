/*
 * Gson fills this reply from JSON; its package items come from the "states" key, and that list may
 * be null.
 */
package com.wb.swasthyasathi.models

import com.google.gson.annotations.SerializedName

data class PackagesListItemModel(

    @field:SerializedName("success")
    val success: Boolean,

    @field:SerializedName("message")
    val message: String,

    @field:SerializedName("states")
    val states :ArrayList<PackagesListItem>?,
)
