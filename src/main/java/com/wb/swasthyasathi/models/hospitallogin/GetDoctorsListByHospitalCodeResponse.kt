/*
 * Pairs a list of doctors with a message and success flag.
 */
package com.wb.swasthyasathi.models.hospitallogin

data class GetDoctorsListByHospitalCodeResponse(
    val hospitalDoctor: List<HospitalDoctor>,
    val message: String,
    val success: Boolean
)
