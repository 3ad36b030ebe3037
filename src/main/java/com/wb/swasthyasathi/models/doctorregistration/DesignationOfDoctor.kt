/*
 * One designation entry in the registration dropdown lookup lists.
 */
package com.wb.swasthyasathi.models.doctorregistration

data class DesignationOfDoctor(
    val CurrentDesignation_Of_Doctor: String
)
