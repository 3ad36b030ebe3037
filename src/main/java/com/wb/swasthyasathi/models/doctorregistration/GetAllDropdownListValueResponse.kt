package com.wb.swasthyasathi.models.doctorregistration

/**
 * Wraps the registration lookup lists with the reply's success flag and message.
 */
data class GetAllDropdownListValueResponse(
    val DoctorRegistrationLU: DoctorRegistrationLU,
    val message: String,
    val success: Boolean
)
