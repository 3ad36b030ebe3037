/*
 * Fills one row per HospitalCasePerformance with the hospital name and claim figures: counts and
 * amounts for discharged, approved and rejected claims, plus paid claims and paid amount. Rows
 * only display data; binding sets no click listener.
 */
package com.wb.swasthyasathi.Adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.wb.swasthyasathi.Viewholder.DoctorPerformanceViewHolder
import com.wb.swasthyasathi.models.docperformance.perf.HospitalCasePerformance

import java.util.ArrayList

class DoctorPerformanceListAdapter(
    private var context: Context, private var list: ArrayList<HospitalCasePerformance>,
    private var listener: OnItemClickListener) :
    RecyclerView.Adapter<DoctorPerformanceViewHolder>() {
    private var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): DoctorPerformanceViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return DoctorPerformanceViewHolder(inflater, parent)
    }

    override fun getItemCount(): Int {
        return list.size
    }


    /**
     * Every view is dereferenced with !!, so a missing view throws inside the try and the fields
     * after it stay unset; for example a null hospital_name_val leaves all nine values unset.
     */
    override fun onBindViewHolder(viewholder: DoctorPerformanceViewHolder, position: Int) {
        var model = list.get(position)
        try {
            viewholder.hospital_name_val!!.setText(model.HospitalName)
            viewholder.discharge_total_claim!!.setText(model.Discharge_Total_Claim)
            viewholder.discharge_total_claim_amount!!.setText(model.Discharge_Total_Claim_Amount)
            viewholder.aproved_total_claim!!.setText(model.Aproved_Total_Claim)
            viewholder.aproved_total_claim_amount!!.setText(model.Aproved_Total_Claim_Amount)
            viewholder.rejected_total_claim!!.setText(model.Rejected_Total_Claim)
            viewholder.rejected_total_claim_amount!!.setText(model.Rejected_Total_Claim_Amount)
            viewholder.paid_total_claim_amount!!.setText(model.Paid_Total_Claim_Amount)
            viewholder.paid_total_claim!!.setText(model.Paid_Total_Claim)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    interface OnItemClickListener {
        fun onItemClick(item: HospitalCasePerformance, id: Int, total: Int)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * A view type per position keeps each row's holder separate, and onCreateViewHolder's position
     * argument receives that index.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
