/*
 * Holds one notice as Gson maps it from the matching JSON keys; number and date stay unparsed
 * strings.
 */
package com.wb.swasthyasathi.models

import com.google.gson.annotations.SerializedName

data class NoticeListItem(
    @SerializedName("id")
    val id: Int,
    @SerializedName("description")
    val description: String,
    @SerializedName("number")
    val number: String,
    @SerializedName("date")
    val date: String
)
