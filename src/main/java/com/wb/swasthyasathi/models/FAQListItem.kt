/*
 * One question and answer entry, mapped from JSON keys named by @SerializedName.
 */
package com.wb.swasthyasathi.models

import com.google.gson.annotations.SerializedName

data class FAQListItem(
    @SerializedName("id")
    val id: Int,

    @SerializedName("question")
    val question: String,

    @SerializedName("answeer")
    val answeer: String
)
