package com.wb.swasthyasathi.models.hospitalservice

/**
 * Carries a success flag, a message, and a non-null list of service code and name pairs.
 */
data class HospitalServiceTypeResponse(
    val Facilitylists: List<Servicelists>,
    val message: String,
    val success: Boolean
)
