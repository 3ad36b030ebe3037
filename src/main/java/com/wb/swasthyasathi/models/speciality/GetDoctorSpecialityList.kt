/*
 * Pairs a success flag and a message with a list of SpicilityDocteorlist entries.
 */
package com.wb.swasthyasathi.models.speciality

data class GetDoctorSpecialityList(
    val SpicilityDocteorlist: List<SpicilityDocteorlist>,
    val message: String,
    val success: Boolean
)
