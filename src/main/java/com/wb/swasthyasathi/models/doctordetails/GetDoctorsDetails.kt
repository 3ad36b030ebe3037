/*
 * Wraps a DoctorProfile together with a message string and a success flag.
 */
package com.wb.swasthyasathi.models.doctordetails

data class GetDoctorsDetails(
    val DoctorProfile: DoctorProfile,
    val message: String,
    val success: Boolean
)
