/*
 * Holds one hospital's name, code and claim figures: approved, discharged, paid and rejected
 * claims each have a count and an amount, all stored as non-null strings.
 */
package com.wb.swasthyasathi.models.docperformance.perf

data class HospitalCasePerformance(
    val Aproved_Total_Claim: String,
    val Aproved_Total_Claim_Amount: String,
    val Discharge_Total_Claim: String,
    val Discharge_Total_Claim_Amount: String,
    val HospitalName: String,
    val Hospitalcode: String,
    val Paid_Total_Claim: String,
    val Paid_Total_Claim_Amount: String,
    val Rejected_Total_Claim: String,
    val Rejected_Total_Claim_Amount: String
)
