/*
 * Holds one district's claim figures for a chosen period, with an overall claimed amount and claim
 * count, each broken down by payment, float, rejection, unpaid and investigation status.
 */
package com.wb.swasthyasathi.models.accounts.claims

/**
 * Every field is a non-null String, so amounts and counts must be parsed before any arithmetic,
 * and equality and copy compare all nineteen fields.
 */
data class ClaimStatusForSelectedPeriod(
    val DISTRICT: String,
    val DISTRICTCODE: String,
    val SLNO: String,
    val TotalAmountClaimed: String,
    val TotalAmountClaimedDEDDeductedAmount: String,
    val TotalAmountClaimedELFInterestFineAmount: String,
    val TotalAmountClaimedEPaidAmount: String,
    val TotalAmountClaimedFFloatRaisedNotPaid: String,
    val TotalAmountClaimedFNRFloatRaised: String,
    val TotalAmountClaimedPRRejected: String,
    val TotalAmountClaimedUPUnpaidAmount30D: String,
    val TotalAmountClaimedUnderInvestigation: String,
    val TotalClaimCount: String,
    val TotalClaimCountEPaidCount: String,
    val TotalClaimCountFFloatRaisedNotPaid: String,
    val TotalClaimCountFNRFloatRaised: String,
    val TotalClaimCountPIUnderInvestigation: String,
    val TotalClaimCountPRRejected: String,
    val TotalClaimCountUPUnpaidCount: String
)
