/*
 * Pairs a States value with a message text and a success flag.
 */
package com.wb.swasthyasathi.models.hospitaldetailModel

data class HospitaldetailsResponse(
    val message: String,
    val states: States,
    val success: Boolean
)
