/*
 * Pairs one Facilitylists record with a message and a success flag.
 */
package com.wb.swasthyasathi.models.hospregcheck

data class HospitalRegCheckResponse(
    val Facilitylists: Facilitylists,
    val message: String,
    val success: Boolean
)
