package com.wb.swasthyasathi.models.docregister

//Data class for saving the response
data class DoctorRegistrationResponse(
    val message: String,
    val statusCode: Int,
    val success: Boolean
)
