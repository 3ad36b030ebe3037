/*
 * Holds a parsed reply with a success flag, a message and a nullable list of hospital facility
 * types.
 */
package com.wb.swasthyasathi.models

import com.google.gson.annotations.SerializedName

/**
 * The type list is filled from the "states" key.
 */
data class HospitalFacilityModel(
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String,
    @SerializedName("states") val hospitalType: ArrayList<HospitalFacilityType>?
)
