/*
 * Holds the doctor login reply: success flag, message, token and doctor details.
 */
package com.wb.swasthyasathi.models.doctorlogin

data class DoctorLoginResponse(
    val hospitalDoctor: HospitalDoctor,
    val message: String,
    val success: Boolean,
    val token: String
)
