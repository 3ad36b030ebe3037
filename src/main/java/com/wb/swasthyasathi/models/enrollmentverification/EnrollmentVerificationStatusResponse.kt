/*
 * Wraps a list of UrnVerifyStatu records with a message and a success flag.
 */
package com.wb.swasthyasathi.models.enrollmentverification

data class EnrollmentVerificationStatusResponse(
    val message: String,
    val success: Boolean,
    val urn_verify_status: List<UrnVerifyStatu>
)
