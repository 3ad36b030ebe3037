/*
 * Describes one RTI entry that Gson reads from JSON: an integer id plus a name, designation,
 * appointment, office address and phone, all as text.
 */
package com.wb.swasthyasathi.models

import com.google.gson.annotations.SerializedName

data class RTIListItem(
    @field:SerializedName("id")
    val id: Int,

    @field:SerializedName("doc_name")
    val doc_name: String,

    @field:SerializedName("designation")
    val designation: String,

    @field:SerializedName("appointedas")
    val appointedas: String,

    @field:SerializedName("officeaddress")
    val officeaddress: String,

    @field:SerializedName("phone")
    val phone: String
)
