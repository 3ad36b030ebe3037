/*
 * Holds one doctor row decoded by Gson; @SerializedName binds each property to its JSON key, so
 * renaming a property keeps parsing intact.
 */
package com.wb.swasthyasathi.models

import com.google.gson.annotations.SerializedName

data class HospitalHRListItem (
    @SerializedName("id")
    val id: Int,
    @SerializedName("doc_name")
    val doc_name: String,
    @SerializedName("contact")
    val contact: String,
    @SerializedName("speciality")
    val speciality: String,
    @SerializedName("hosp_name")
    val hosp_name: String,
    @SerializedName("mci_status")
    val mci_status:String
)
