/*
 * Wraps the list of FinYearDoctorProfile entries with the success and message fields.
 */
package com.wb.swasthyasathi.models.docperformance

data class GetFinancialYears(
    val FinYearDoctorProfile: List<FinYearDoctorProfile>,
    val message: String,
    val success: Boolean
)
