package com.wb.swasthyasathi.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.swasthyasathi.Viewholder.ClaimListViewHolder
import com.wb.swasthyasathi.models.accounts.claims.ClaimStatusForSelectedPeriod

import io.paperdb.Paper

/**
 * Shows one district row per claim summary. flag decides which claim-status figures appear, and a
 * tap is passed on to listener.
 */
class ClaimListAdapter(
    private var context: Context,
    private var list: ArrayList<ClaimStatusForSelectedPeriod>,
    private var listener: OnItemClickListener,
    private var flag: String
) : RecyclerView.Adapter<ClaimListViewHolder>() {

    private var selectedPosition = -1
    private var selected_id: String? = "0"

    init {
        // A failed read leaves selected_id at "0". A key that was never stored may instead give
        // null.
        try {
            selected_id = Paper.book().read<String>("selected_id")
        } catch (e: Exception) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ClaimListViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return ClaimListViewHolder(layoutInflater, parent)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(viewholder: ClaimListViewHolder, position: Int) {
        val item: ClaimStatusForSelectedPeriod = list.get(position)
        try {
            // Every labelled row is hidden first because a recycled holder may still show rows
            // made visible for another flag. Only the branch matching flag turns its rows back on.
            viewholder.claim_count_ll?.visibility = View.GONE
            viewholder.claim_amount_ll?.visibility = View.GONE
            viewholder.totalClaimCountPIUnderInvestigation_ll?.visibility=View.GONE
            viewholder.totalAmountClaimedUnderInvestigation_ll?.visibility=View.GONE
            viewholder.totalClaimCountPRRejected_ll?.visibility=View.GONE
            viewholder.totalAmountClaimedPRRejected_ll?.visibility=View.GONE
            viewholder.totalClaimCountFNRFloatRaised_ll?.visibility=View.GONE
            viewholder.totalAmountClaimedFNRFloatRaised_ll?.visibility=View.GONE
            viewholder.totalClaimCountFFloatRaisedNotPaid_ll?.visibility=View.GONE
            viewholder.totalAmountClaimedFFloatRaisedNotPaid_ll?.visibility=View.GONE
            viewholder.totalClaimCountEPaidCount_ll?.visibility=View.GONE
            viewholder.totalAmountClaimedEPaidAmount_ll?.visibility=View.GONE
            viewholder.totalAmountClaimedELFInterestFineAmount_ll?.visibility=View.GONE
            viewholder.totalAmountClaimedUPUnpaidAmount30D_ll?.visibility=View.GONE
            viewholder.totalAmountClaimedDEDDeductedAmount_ll?.visibility=View.GONE
            viewholder.totalClaimCountUPUnpaidCount_ll?.visibility=View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            viewholder.claim_district?.text = ("DISTRICT: " + item.DISTRICT)
            // flag picks which pair of count and amount rows is shown, from "1" to "8". Any other
            // value leaves every row hidden and shows only the district. The string comparison
            // against "null" also skips values that arrive as the literal text "null".
            if (flag.equals("1") && item.totalClaimCount != null && !item.totalClaimCount.toString()
                    .equals("null")
            ) {
                viewholder.claim_count_ll?.visibility = View.VISIBLE
                viewholder.claim_amount_ll?.visibility = View.VISIBLE

                viewholder.claim_countv?.text = item.totalClaimCount
                // The amount is printed with two decimals, so 1234.5 shows as 1234.50. parseFloat
                // throws on a non-numeric amount, which skips the rest of the block. A count that
                // is set without an amount fails the same way.
                viewholder.claim_amountv?.text = String.format(
                    "%.2f",
                    java.lang.Float.parseFloat(item.totalAmountClaimed.toString())
                )

            }
            if (flag.equals("2") && item.totalClaimCountPIUnderInvestigation != null && !item.totalClaimCountPIUnderInvestigation.toString()
                    .equals("null")
            ) {
                viewholder.totalClaimCountPIUnderInvestigation_ll?.visibility = View.VISIBLE
                viewholder.totalAmountClaimedUnderInvestigation_ll?.visibility = View.VISIBLE

                // The !! here throws when the holder lacks this view. The exception is caught
                // below, so binding stops silently for this row.
                viewholder.totalClaimCountPIUnderInvestigation_tv!!.text = item.totalClaimCountPIUnderInvestigation.toString()
                viewholder.totalAmountClaimedUnderInvestigation_tv!!.text = String.format(
                    "%.2f",
                    java.lang.Float.parseFloat(item.totalAmountClaimedUnderInvestigation.toString())
                )
            }
            if (flag.equals("3") && item.totalClaimCountPRRejected != null && !item.totalClaimCountPRRejected.toString()
                    .equals("null")
            ) {
                viewholder.totalClaimCountPRRejected_ll?.visibility = View.VISIBLE
                viewholder.totalAmountClaimedPRRejected_ll?.visibility = View.VISIBLE

                viewholder.totalClaimCountPRRejected_tv!!.text = item.totalClaimCountPRRejected.toString()
                viewholder.totalAmountClaimedPRRejected_tv!!.text = String.format(
                    "%.2f",
                    java.lang.Float.parseFloat(item.totalAmountClaimedPRRejected.toString())
                )
            }
            if (flag.equals("4") && item.totalClaimCountFNRFloatRaised != null && !item.totalClaimCountFNRFloatRaised.toString()
                    .equals("null")
            ) {
                viewholder.totalClaimCountFNRFloatRaised_ll?.visibility = View.VISIBLE
                viewholder.totalAmountClaimedFNRFloatRaised_ll?.visibility = View.VISIBLE

                viewholder.totalClaimCountFNRFloatRaised_tv!!.text = item.totalClaimCountFNRFloatRaised.toString()
                viewholder.totalAmountClaimedFNRFloatRaised_tv!!.text = String.format(
                    "%.2f",
                    java.lang.Float.parseFloat(item.totalAmountClaimedFNRFloatRaised.toString())
                )
            }
            if (flag.equals("5") && item.totalClaimCountFFloatRaisedNotPaid != null && !item.totalClaimCountFFloatRaisedNotPaid.toString()
                    .equals("null")
            ) {
                viewholder.totalClaimCountFFloatRaisedNotPaid_ll?.visibility = View.VISIBLE
                viewholder.totalAmountClaimedFFloatRaisedNotPaid_ll?.visibility = View.VISIBLE

                viewholder.totalClaimCountFFloatRaisedNotPaid_tv!!.text = item.totalClaimCountFFloatRaisedNotPaid.toString()
                viewholder.totalAmountClaimedFFloatRaisedNotPaid_tv!!.text = String.format(
                    "%.2f",
                    java.lang.Float.parseFloat(item.totalAmountClaimedFFloatRaisedNotPaid.toString())
                )
            }
            if (flag.equals("6") && item.totalClaimCountEPaidCount != null && !item.totalClaimCountEPaidCount.toString()
                    .equals("null")
            ) {
                viewholder.totalClaimCountEPaidCount_ll?.visibility = View.VISIBLE
                viewholder.totalAmountClaimedEPaidAmount_ll?.visibility = View.VISIBLE

                viewholder.totalClaimCountEPaidCount_tv!!.text = item.totalClaimCountEPaidCount.toString()
                viewholder.totalAmountClaimedEPaidAmount_tv!!.text = String.format(
                    "%.2f",
                    java.lang.Float.parseFloat(item.totalAmountClaimedEPaidAmount.toString())
                )
            }
            if (flag.equals("7")) {
                // Under flag "7" the row is shown even when the count is null. The text view then
                // keeps whatever text it already held.
                viewholder.totalClaimCountUPUnpaidCount_ll?.visibility = View.VISIBLE

                if (item.totalClaimCountUPUnpaidCount != null && !item.totalClaimCountUPUnpaidCount.toString()
                        .equals("null")
                ) {
                    viewholder.totalClaimCountUPUnpaidCount_tv!!.text = item.totalClaimCountUPUnpaidCount.toString()
                }
            }
            // Under flag "8" all three amount rows are shown, and each value is filled only when
            // present. The 30-day unpaid amount is shown as it arrives, without two-decimal
            // formatting.
            if (flag.equals("8")) {
                viewholder.totalAmountClaimedELFInterestFineAmount_ll?.visibility = View.VISIBLE
                viewholder.totalAmountClaimedUPUnpaidAmount30D_ll?.visibility = View.VISIBLE
                viewholder.totalAmountClaimedDEDDeductedAmount_ll?.visibility = View.VISIBLE

                if (item.totalAmountClaimedELFInterestFineAmount != null && !item.totalAmountClaimedELFInterestFineAmount.toString()
                        .equals("null")
                ) {
                    viewholder.totalAmountClaimedELFInterestFineAmount_tv!!.text = String.format("%.2f", java.lang.Float.parseFloat(item.totalAmountClaimedELFInterestFineAmount.toString()))
                }

                if (item.totalAmountClaimedUPUnpaidAmount30D != null && !item.totalAmountClaimedUPUnpaidAmount30D.toString()
                        .equals("null")
                ) {
                    viewholder.totalAmountClaimedUPUnpaidAmount30D_tv!!.text = item.totalAmountClaimedUPUnpaidAmount30D.toString()
                }

                if (item.totalAmountClaimedDEDDeductedAmount != null && !item.totalAmountClaimedDEDDeductedAmount.toString()
                        .equals("null")
                ) {
                    viewholder.totalAmountClaimedDEDDeductedAmount_tv!!.text = String.format("%.2f", java.lang.Float.parseFloat(item.totalAmountClaimedDEDDeductedAmount.toString()))
                }
            }

        } catch (e: Exception) {
            // This only reads the stack trace, so a failed parse or missing view leaves no trace
            // in the log.
            e.stackTrace
        }
        // The listener is attached outside the try blocks, so a row stays clickable even when its
        // fields failed to bind. The !! throws if the holder has no claim_rowitem view.
        viewholder.claim_rowitem!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // position is captured at bind time. If items are inserted or removed without a
                // full rebind, the click reports a stale index.
                selectedPosition = position
                // The whole list is redrawn on each click so that selectedPosition can take
                // effect. The listener then gets the clicked item, its position and the current
                // item count.
                notifyDataSetChanged()
                listener.onItemClick(list.get(position), position, getItemCount())

            }
        })
    }

    /**
     * The position is used as the stable id, so ids follow positions and not claims.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView never recycles a
     * holder built for one row into another row.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    interface OnItemClickListener {
        fun onItemClick(item: ClaimStatusForSelectedPeriod, id: Int, total: Int)
    }
}
