/*
 * One feedback entry with its id, name, district, state and query.
 */
package com.wb.swasthyasathi.models

import com.google.gson.annotations.SerializedName

data class FeedbackListItem (
    @SerializedName("id")
    val id: Int,

    @SerializedName("date")
    val date: String,

    @SerializedName("district")
    val district: String,

    @SerializedName("state")
    val state: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("query")
    val query: String
)
