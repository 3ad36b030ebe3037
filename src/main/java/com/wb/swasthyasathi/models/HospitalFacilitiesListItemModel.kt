/*
 * Wraps a Gson-parsed reply: a success flag, a message and a nullable list of facility status
 * items.
 */
package com.wb.swasthyasathi.models

import com.google.gson.annotations.SerializedName

/**
 * The list is read from the JSON key "states" and is null when that key is absent.
 */
data class HospitalFacilitiesListItemModel(
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String,
    @SerializedName("states") val hospitalfacilities: ArrayList<HospitalfacilityStatusListItem>?
)
