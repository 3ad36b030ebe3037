/*
 * Wraps a single string field as one entry in GetDoctorSpecialityList's list.
 */
package com.wb.swasthyasathi.models.speciality

data class SpicilityDocteorlist(
    val SpicilityOfTheDocteor: String
)
