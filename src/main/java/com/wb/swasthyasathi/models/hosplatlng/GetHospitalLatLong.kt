/*
 * Wraps a single hospital record (the field holds one object, not a list), plus a success flag and
 * message.
 */
package com.wb.swasthyasathi.models.hosplatlng

data class GetHospitalLatLong(
    val message: String,
    val nearesthospitallists: Nearesthospitallists,
    val success: Boolean
)
