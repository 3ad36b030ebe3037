/*
 * Wraps a list of Facilitylists code-name pairs with a message and success flag.
 */
package com.wb.swasthyasathi.models.hospitalfacility

data class HospitalFacilityTypeResponse(
    val Facilitylists: List<Facilitylists>,
    val message: String,
    val success: Boolean
)
