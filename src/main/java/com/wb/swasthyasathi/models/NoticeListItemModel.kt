/*
 * Wraps a notice-list response with a success flag and message; noticeitems is nullable, so an
 * absent list arrives as null.
 */
package com.wb.swasthyasathi.models

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class NoticeListItemModel(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String,
    @SerializedName("noticeitems")
    val noticeitems: ArrayList<NoticeListItem>?
)
