/*
 * Wraps feedback entries with the reply's success flag and message; the entry list may be null.
 */
package com.wb.swasthyasathi.models

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class FeedbackListItemModel (
    @SerializedName("success")
    val success: Boolean,

    @SerializedName("message")
    val message: String,

    @SerializedName("feedbackitems")
    val feedbackitems: ArrayList<FeedbackListItem>?
        )
