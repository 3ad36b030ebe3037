/*
 * One qualification option in the registration dropdown lookup lists.
 */
package com.wb.swasthyasathi.models.doctorregistration

data class LatestQualification(
    val Qualification: String
)
