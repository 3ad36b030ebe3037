/*
 * Wraps one doctor specialty as a single string value per entry.
 */
package com.wb.swasthyasathi.models.doctorregistration

data class SpecialityOfDoctor(
    val Speciality_Of_Doctor: String
)
