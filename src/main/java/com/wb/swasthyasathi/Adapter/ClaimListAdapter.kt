/*
 * Shows one row per district's claim summary in a RecyclerView, where the constructor's flag picks
 * which count and amount sections each row reveals. onBindViewHolder first hides every section,
 * then shows and fills only those for the flag, with amounts printed to two decimals. It also sets
 * a row click that records the position, redraws the list and passes the item to the
 * OnItemClickListener. getItemViewType gives each position its own type, and that type reaches
 * onCreateViewHolder as its second argument.
 */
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
 * The flag is compared as a string against "1" through "8". Any other value leaves every section
 * hidden, so a row shows only its district line.
 */
class ClaimListAdapter(
    private var context: Context,
    private var list: ArrayList<ClaimStatusForSelectedPeriod>,
    private var listener: OnItemClickListener,
    private var flag: String
) : RecyclerView.Adapter<ClaimListViewHolder>() {

    /**
     * Stays -1 until the first row click. After that it holds the clicked row's position.
     */
    private var selectedPosition = -1
    /**
     * Nullable so it can hold whatever the stored read returns. It stays "0" only when that read
     * throws.
     */
    private var selected_id: String? = "0"

    /**
     * Any exception from the storage read is swallowed, so constructing the adapter never fails on
     * it.
     */
    init {
        try {
            selected_id = Paper.book().read<String>("selected_id")
        } catch (e: Exception) {
        }
    }

    /**
     * The second parameter is really the view type. Because getItemViewType returns the position,
     * it equals the adapter position here, though it is not used.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): ClaimListViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return ClaimListViewHolder(layoutInflater, parent)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Binding runs in two try blocks. An exception in the first stops hiding the remaining
     * sections. An exception in the second leaves the row partly filled, but the click listener is
     * still set afterwards.
     */
    override fun onBindViewHolder(viewholder: ClaimListViewHolder, position: Int) {
        val item: ClaimStatusForSelectedPeriod = list.get(position)
        try {
            // Every section is hidden first, so a rebound holder shows only the sections its flag
            // selects, never leftovers from an earlier bind.
            viewholder.claim_count_ll?.visibility = View.GONE
            viewholder.claim_amount_ll?.visibility = View.GONE
            viewholder.TotalClaimCountPIUnderInvestigation_ll?.visibility=View.GONE
            viewholder.TotalAmountClaimedUnderInvestigation_ll?.visibility=View.GONE
            viewholder.TotalClaimCountPRRejected_ll?.visibility=View.GONE
            viewholder.TotalAmountClaimedPRRejected_ll?.visibility=View.GONE
            viewholder.TotalClaimCountFNRFloatRaised_ll?.visibility=View.GONE
            viewholder.TotalAmountClaimedFNRFloatRaised_ll?.visibility=View.GONE
            viewholder.TotalClaimCountFFloatRaisedNotPaid_ll?.visibility=View.GONE
            viewholder.TotalAmountClaimedFFloatRaisedNotPaid_ll?.visibility=View.GONE
            viewholder.TotalClaimCountEPaidCount_ll?.visibility=View.GONE
            viewholder.TotalAmountClaimedEPaidAmount_ll?.visibility=View.GONE
            viewholder.TotalAmountClaimedELFInterestFineAmount_ll?.visibility=View.GONE
            viewholder.TotalAmountClaimedUPUnpaidAmount30D_ll?.visibility=View.GONE
            viewholder.TotalAmountClaimedDEDDeductedAmount_ll?.visibility=View.GONE
            viewholder.TotalClaimCountUPUnpaidCount_ll?.visibility=View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // The district is set before any flag check, so every row shows it even when its data
            // is missing.
            viewholder.claim_district?.text = ("DISTRICT: " + item.DISTRICT)
            // The guard rejects both a real null and a value whose text is "null", as may come
            // from a parsed response. Either one leaves this flag's sections hidden.
            if (flag.equals("1") && item.TotalClaimCount != null && !item.TotalClaimCount.toString()
                    .equals("null")
            ) {
                viewholder.claim_count_ll?.visibility = View.VISIBLE
                viewholder.claim_amount_ll?.visibility = View.VISIBLE

                viewholder.claim_countv?.text = item.TotalClaimCount
                // The amount is printed with two decimals, so 1234.5 shows as 1234.50; a double
                // keeps the paise of large totals. parseDouble throws on a non-numeric amount,
                // which skips the rest of the block. A count that is set without an amount fails
                // the same way.
                viewholder.claim_amountv?.text = String.format(
                    "%.2f",
                    java.lang.Double.parseDouble(item.TotalAmountClaimed.toString())
                )

            }
            // For example, with flag "2", a count of 12 and an amount of "5000", the row shows 12
            // and 5000.00. With a null count, both sections stay hidden.
            if (flag.equals("2") && item.TotalClaimCountPIUnderInvestigation != null && !item.TotalClaimCountPIUnderInvestigation.toString()
                    .equals("null")
            ) {
                viewholder.TotalClaimCountPIUnderInvestigation_ll?.visibility = View.VISIBLE
                viewholder.TotalAmountClaimedUnderInvestigation_ll?.visibility = View.VISIBLE

                // The !! here throws when the holder lacks this view. The exception is caught
                // below, so binding stops for this row.
                viewholder.TotalClaimCountPIUnderInvestigation_tv!!.text = item.TotalClaimCountPIUnderInvestigation.toString()
                viewholder.TotalAmountClaimedUnderInvestigation_tv!!.text = String.format(
                    "%.2f",
                    java.lang.Double.parseDouble(item.TotalAmountClaimedUnderInvestigation.toString())
                )
            }
            // Flags "3" to "6" follow the same pattern as "2": a null-checked count, then both
            // sections shown, then the count as text and the amount to two decimals.
            if (flag.equals("3") && item.TotalClaimCountPRRejected != null && !item.TotalClaimCountPRRejected.toString()
                    .equals("null")
            ) {
                viewholder.TotalClaimCountPRRejected_ll?.visibility = View.VISIBLE
                viewholder.TotalAmountClaimedPRRejected_ll?.visibility = View.VISIBLE

                viewholder.TotalClaimCountPRRejected_tv!!.text = item.TotalClaimCountPRRejected.toString()
                viewholder.TotalAmountClaimedPRRejected_tv!!.text = String.format(
                    "%.2f",
                    java.lang.Double.parseDouble(item.TotalAmountClaimedPRRejected.toString())
                )
            }
            if (flag.equals("4") && item.TotalClaimCountFNRFloatRaised != null && !item.TotalClaimCountFNRFloatRaised.toString()
                    .equals("null")
            ) {
                viewholder.TotalClaimCountFNRFloatRaised_ll?.visibility = View.VISIBLE
                viewholder.TotalAmountClaimedFNRFloatRaised_ll?.visibility = View.VISIBLE

                viewholder.TotalClaimCountFNRFloatRaised_tv!!.text = item.TotalClaimCountFNRFloatRaised.toString()
                viewholder.TotalAmountClaimedFNRFloatRaised_tv!!.text = String.format(
                    "%.2f",
                    java.lang.Double.parseDouble(item.TotalAmountClaimedFNRFloatRaised.toString())
                )
            }
            if (flag.equals("5") && item.TotalClaimCountFFloatRaisedNotPaid != null && !item.TotalClaimCountFFloatRaisedNotPaid.toString()
                    .equals("null")
            ) {
                viewholder.TotalClaimCountFFloatRaisedNotPaid_ll?.visibility = View.VISIBLE
                viewholder.TotalAmountClaimedFFloatRaisedNotPaid_ll?.visibility = View.VISIBLE

                viewholder.TotalClaimCountFFloatRaisedNotPaid_tv!!.text = item.TotalClaimCountFFloatRaisedNotPaid.toString()
                viewholder.TotalAmountClaimedFFloatRaisedNotPaid_tv!!.text = String.format(
                    "%.2f",
                    java.lang.Double.parseDouble(item.TotalAmountClaimedFFloatRaisedNotPaid.toString())
                )
            }
            if (flag.equals("6") && item.TotalClaimCountEPaidCount != null && !item.TotalClaimCountEPaidCount.toString()
                    .equals("null")
            ) {
                viewholder.TotalClaimCountEPaidCount_ll?.visibility = View.VISIBLE
                viewholder.TotalAmountClaimedEPaidAmount_ll?.visibility = View.VISIBLE

                viewholder.TotalClaimCountEPaidCount_tv!!.text = item.TotalClaimCountEPaidCount.toString()
                viewholder.TotalAmountClaimedEPaidAmount_tv!!.text = String.format(
                    "%.2f",
                    java.lang.Double.parseDouble(item.TotalAmountClaimedEPaidAmount.toString())
                )
            }
            // Unlike flags "1" to "6", the section is shown before the value is checked. A null
            // count leaves it visible with whatever text the view already had.
            if (flag.equals("7")) {
                viewholder.TotalClaimCountUPUnpaidCount_ll?.visibility = View.VISIBLE

                if (item.TotalClaimCountUPUnpaidCount != null && !item.TotalClaimCountUPUnpaidCount.toString()
                        .equals("null")
                ) {
                    viewholder.TotalClaimCountUPUnpaidCount_tv!!.text = item.TotalClaimCountUPUnpaidCount.toString()
                }
            }
            // The three amounts are shown together and each is checked on its own, so one null
            // value does not hide the others.
            if (flag.equals("8")) {
                viewholder.TotalAmountClaimedELFInterestFineAmount_ll?.visibility = View.VISIBLE
                viewholder.TotalAmountClaimedUPUnpaidAmount30D_ll?.visibility = View.VISIBLE
                viewholder.TotalAmountClaimedDEDDeductedAmount_ll?.visibility = View.VISIBLE

                if (item.TotalAmountClaimedELFInterestFineAmount != null && !item.TotalAmountClaimedELFInterestFineAmount.toString()
                        .equals("null")
                ) {
                    viewholder.TotalAmountClaimedELFInterestFineAmount_tv!!.text = String.format("%.2f", java.lang.Double.parseDouble(item.TotalAmountClaimedELFInterestFineAmount.toString()))
                }

                if (item.TotalAmountClaimedUPUnpaidAmount30D != null && !item.TotalAmountClaimedUPUnpaidAmount30D.toString()
                        .equals("null")
                ) {
                    // This amount is copied as its raw text, not parsed and formatted to two
                    // decimals like the other two.
                    viewholder.TotalAmountClaimedUPUnpaidAmount30D_tv!!.text = item.TotalAmountClaimedUPUnpaidAmount30D.toString()
                }

                if (item.TotalAmountClaimedDEDDeductedAmount != null && !item.TotalAmountClaimedDEDDeductedAmount.toString()
                        .equals("null")
                ) {
                    viewholder.TotalAmountClaimedDEDDeductedAmount_tv!!.text = String.format("%.2f", java.lang.Double.parseDouble(item.TotalAmountClaimedDEDDeductedAmount.toString()))
                }
            }

        } catch (e: Exception) {
            // A failed parse or missing view is logged.
            e.printStackTrace()
        }
        // The listener captures the position passed to this bind. A click stores it, redraws every
        // row through notifyDataSetChanged, then reports the item, position and list size to the
        // listener.
        viewholder.claim_rowitem!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                selectedPosition = position
                notifyDataSetChanged()
                listener.onItemClick(list.get(position), position, getItemCount())

            }
        })
    }

    /**
     * The id of each row is its index, so position 3 has id 3.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position gets a distinct view type, so RecyclerView only reuses a holder for the same
     * position it was created for.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Implemented by the screen that owns the list. It receives the clicked item, its position as
     * id and the current item count as total.
     */
    interface OnItemClickListener {
        fun onItemClick(item: ClaimStatusForSelectedPeriod, id: Int, total: Int)
    }
}
