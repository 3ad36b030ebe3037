/*
 * Pairs a financial year's text with its value string, both kept as strings.
 */
package com.wb.swasthyasathi.models.docperformance

data class FinYearDoctorProfile(
    val FinYearText: String,
    val FinYearValue: String
)
