/*
 * Bundles a list of ProfileHospitalAttached entries with a message and a success flag.
 */
package com.wb.swasthyasathi.models.hospitalattached

data class HospitalAttachedResponse(
    val ProfileHospitalAttached: List<ProfileHospitalAttached>,
    val message: String,
    val success: Boolean
)
