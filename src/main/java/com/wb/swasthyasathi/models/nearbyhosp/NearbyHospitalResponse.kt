/*
 * Wraps a list of Nearesthospitallists entries with a message string and a success flag.
 */
package com.wb.swasthyasathi.models.nearbyhosp

data class NearbyHospitalResponse(
    val message: String,
    val nearesthospitallists: List<Nearesthospitallists>,
    val success: Boolean
)
