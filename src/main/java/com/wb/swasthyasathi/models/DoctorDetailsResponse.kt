/*
 * Carries a doctor's qualification, hospital, designation and PAN details together with the
 * reply's success flag and message.
 */
package com.wb.swasthyasathi.models

data class DoctorDetailsResponse(
    val message: String,
    val success: Boolean,
    val LatestQualification: String,
    val SpicilityOfTheDocteor: String,
    val HospitalName: String,
    val CurrentDesignation : String,
    val PANNumber: String,
    val HospitalDoctorMCICertFile: String,
    val HospitalDoctorPANFile: String
)
