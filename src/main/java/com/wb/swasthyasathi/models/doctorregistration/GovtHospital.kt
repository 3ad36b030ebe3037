/*
 * One government hospital entry: its code, display name and hospital type.
 */
package com.wb.swasthyasathi.models.doctorregistration

data class GovtHospital(
    val Govt_HospitalCode: String,
    val Govt_HospitalName: String,
    val Hospital_Type: String
)
