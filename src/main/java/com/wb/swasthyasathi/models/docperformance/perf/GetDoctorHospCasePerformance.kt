/*
 * Wraps a list of per-hospital case figures together with a message and a success flag.
 */
package com.wb.swasthyasathi.models.docperformance.perf

data class GetDoctorHospCasePerformance(
    val HospitalCasePerformance: List<HospitalCasePerformance>,
    val message: String,
    val success: Boolean
)
