/*
 * Holds one private hospital entry, pairing its code with a display name.
 */
package com.wb.swasthyasathi.models.doctorregistration

data class PvtHospital(
    val Pvt_HospitalCode: String,
    val Pvt_HospitalName: String
)
