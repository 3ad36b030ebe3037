/*
 * Carries a district lookup result, with its Districts entries held in the list named states.
 */
package com.wb.swasthyasathi.models.activehospital

data class GetDistrictResponse(
    val message: String,
    val states: List<Districts>,
    val success: Boolean
)
