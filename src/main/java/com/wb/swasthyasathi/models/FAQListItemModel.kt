/*
 * Wraps the FAQ entries with the reply's success flag and message; the list may be null.
 */
package com.wb.swasthyasathi.models

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class FAQListItemModel(
    @SerializedName("success")
    val success: Boolean,

    @SerializedName("message")
    val message: String,

    @SerializedName("faqitems")
    val faqitems: ArrayList<FAQListItem>?
)
