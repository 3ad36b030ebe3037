/*
 * Carries hospital grades in the list named hospital, plus a message and a success flag.
 */
package com.wb.swasthyasathi.models.activehospital

data class GradeResponse(
    val hospital: List<HospitalGrades>,
    val message: String,
    val success: Boolean
)
