/*
 * Caches the views of one claim list row: a district label, overall count and amount values, and
 * fourteen breakdown values. Each breakdown is a TextView whose name ends in _tv, paired by its
 * name stem with a LinearLayout ending in _ll, so code that binds the row can set the text and
 * reach its container together. All lookups happen once in the init block, after the superclass
 * constructor argument has inflated claim_list_item.
 */
package com.wb.swasthyasathi.Viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wb.swasthyasathi.R

/**
 * The row is inflated against parent so its layout params come from the RecyclerView, while false
 * leaves attaching the row to the RecyclerView itself.
 */
class ClaimListViewHolder(inflater: LayoutInflater, parent: ViewGroup) : RecyclerView.ViewHolder(
    inflater.inflate(
        R.layout.claim_list_item,
        parent,
        false
    )
) {


    /**
     * Row header and overall totals; claim_countv and claim_amountv pair by name with
     * claim_count_ll and claim_amount_ll below.
     */
    var claim_district: TextView
    var claim_countv: TextView
    var claim_amountv: TextView


    /**
     * Breakdown values, in the same order as their _ll containers below. Most come as a count and
     * amount pair; ELFInterestFine and DEDDeducted have only an amount field. Keeping both lists
     * aligned makes a missing pairing easy to spot when a breakdown is added.
     */
    var TotalClaimCountPIUnderInvestigation_tv: TextView
    var TotalAmountClaimedUnderInvestigation_tv: TextView
    var TotalClaimCountPRRejected_tv: TextView
    var TotalAmountClaimedPRRejected_tv: TextView
    var TotalClaimCountFNRFloatRaised_tv: TextView
    var TotalAmountClaimedFNRFloatRaised_tv: TextView
    var TotalClaimCountFFloatRaisedNotPaid_tv: TextView
    var TotalAmountClaimedFFloatRaisedNotPaid_tv: TextView
    var TotalClaimCountEPaidCount_tv: TextView
    var TotalAmountClaimedEPaidAmount_tv: TextView
    var TotalAmountClaimedELFInterestFineAmount_tv: TextView
    var TotalClaimCountUPUnpaidCount_tv: TextView
    var TotalAmountClaimedUPUnpaidAmount30D_tv: TextView
    var TotalAmountClaimedDEDDeductedAmount_tv: TextView



    /**
     * Containers for the values above, one per TextView, matched by the shared name stem.
     */
    var claim_count_ll: LinearLayout
    var claim_amount_ll:  LinearLayout

    var TotalClaimCountPIUnderInvestigation_ll: LinearLayout
    var TotalAmountClaimedUnderInvestigation_ll: LinearLayout
    var TotalClaimCountPRRejected_ll: LinearLayout
    var TotalAmountClaimedPRRejected_ll: LinearLayout
    var TotalClaimCountFNRFloatRaised_ll: LinearLayout
    var TotalAmountClaimedFNRFloatRaised_ll: LinearLayout
    var TotalClaimCountFFloatRaisedNotPaid_ll: LinearLayout
    var TotalAmountClaimedFFloatRaisedNotPaid_ll: LinearLayout
    var TotalClaimCountEPaidCount_ll: LinearLayout
    var TotalAmountClaimedEPaidAmount_ll: LinearLayout
    var TotalAmountClaimedELFInterestFineAmount_ll: LinearLayout
    var TotalClaimCountUPUnpaidCount_ll: LinearLayout
    var TotalAmountClaimedUPUnpaidAmount30D_ll: LinearLayout
    var TotalAmountClaimedDEDDeductedAmount_ll: LinearLayout

    /**
     * Row container from claim_rowitem, kept apart from the per-value fields so it can be handled
     * as a whole.
     */
    var claim_rowitem: LinearLayout


    /**
     * Every field is assigned here exactly once. They are declared without initial values, so
     * Kotlin requires this block to set all of them, and a new field needs a lookup added here.
     */
    init {

        claim_district = itemView.findViewById(R.id.claim_district)
        claim_countv= itemView.findViewById(R.id.claim_countv)
        claim_amountv = itemView.findViewById(R.id.claim_amountv)

        // A missing id in claim_list_item makes findViewById return null, and assigning that to a
        // non-null field throws while the holder is constructed.
        TotalClaimCountPIUnderInvestigation_tv = itemView.findViewById(R.id.TotalClaimCountPIUnderInvestigation_tv)
        TotalAmountClaimedUnderInvestigation_tv = itemView.findViewById(R.id.TotalAmountClaimedUnderInvestigation_tv)
        TotalClaimCountPRRejected_tv = itemView.findViewById(R.id.TotalClaimCountPRRejected_tv)
        TotalAmountClaimedPRRejected_tv = itemView.findViewById(R.id.TotalAmountClaimedPRRejected_tv)
        TotalClaimCountFNRFloatRaised_tv = itemView.findViewById(R.id.TotalClaimCountFNRFloatRaised_tv)
        TotalAmountClaimedFNRFloatRaised_tv = itemView.findViewById(R.id.TotalAmountClaimedFNRFloatRaised_tv)
        TotalClaimCountFFloatRaisedNotPaid_tv = itemView.findViewById(R.id.TotalClaimCountFFloatRaisedNotPaid_tv)
        TotalAmountClaimedFFloatRaisedNotPaid_tv = itemView.findViewById(R.id.TotalAmountClaimedFFloatRaisedNotPaid_tv)
        TotalClaimCountEPaidCount_tv = itemView.findViewById(R.id.TotalClaimCountEPaidCount_tv)
        TotalAmountClaimedEPaidAmount_tv = itemView.findViewById(R.id.TotalAmountClaimedEPaidAmount_tv)
        TotalAmountClaimedELFInterestFineAmount_tv = itemView.findViewById(R.id.TotalAmountClaimedELFInterestFineAmount_tv)
        TotalClaimCountUPUnpaidCount_tv = itemView.findViewById(R.id.TotalClaimCountUPUnpaidCount_tv)
        TotalAmountClaimedUPUnpaidAmount30D_tv = itemView.findViewById(R.id.TotalAmountClaimedUPUnpaidAmount30D_tv)
        TotalAmountClaimedDEDDeductedAmount_tv = itemView.findViewById(R.id.TotalAmountClaimedDEDDeductedAmount_tv)

        // Container lookups mirror the text view lookups above, in the same order.
        claim_count_ll= itemView.findViewById(R.id.claim_count_ll)
        claim_amount_ll = itemView.findViewById(R.id.claim_amount_ll)

        TotalClaimCountPIUnderInvestigation_ll = itemView.findViewById(R.id.TotalClaimCountPIUnderInvestigation_ll)
        TotalAmountClaimedUnderInvestigation_ll = itemView.findViewById(R.id.TotalAmountClaimedUnderInvestigation_ll)
        TotalClaimCountPRRejected_ll = itemView.findViewById(R.id.TotalClaimCountPRRejected_ll)
        TotalAmountClaimedPRRejected_ll = itemView.findViewById(R.id.TotalAmountClaimedPRRejected_ll)
        TotalClaimCountFNRFloatRaised_ll = itemView.findViewById(R.id.TotalClaimCountFNRFloatRaised_ll)
        TotalAmountClaimedFNRFloatRaised_ll = itemView.findViewById(R.id.TotalAmountClaimedFNRFloatRaised_ll)
        TotalClaimCountFFloatRaisedNotPaid_ll = itemView.findViewById(R.id.TotalClaimCountFFloatRaisedNotPaid_ll)
        TotalAmountClaimedFFloatRaisedNotPaid_ll = itemView.findViewById(R.id.TotalAmountClaimedFFloatRaisedNotPaid_ll)
        TotalClaimCountEPaidCount_ll = itemView.findViewById(R.id.TotalClaimCountEPaidCount_ll)
        TotalAmountClaimedEPaidAmount_ll = itemView.findViewById(R.id.TotalAmountClaimedEPaidAmount_ll)
        TotalAmountClaimedELFInterestFineAmount_ll = itemView.findViewById(R.id.TotalAmountClaimedELFInterestFineAmount_ll)
        TotalClaimCountUPUnpaidCount_ll = itemView.findViewById(R.id.TotalClaimCountUPUnpaidCount_ll)
        TotalAmountClaimedUPUnpaidAmount30D_ll = itemView.findViewById(R.id.TotalAmountClaimedUPUnpaidAmount30D_ll)
        TotalAmountClaimedDEDDeductedAmount_ll = itemView.findViewById(R.id.TotalAmountClaimedDEDDeductedAmount_ll)

        // Looked up last. Order within init does not matter, since each lookup only reads
        // itemView.
        claim_rowitem = itemView.findViewById(R.id.claim_rowitem)

    }
}
