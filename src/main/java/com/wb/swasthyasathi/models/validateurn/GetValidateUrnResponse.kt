/*
 * Carries a URN validation reply: a hospital patient record, a message and a success flag.
 */
package com.wb.swasthyasathi.models.validateurn

data class GetValidateUrnResponse(
    val hospitalPatient: HospitalPatient,
    val message: String,
    val success: Boolean
)
