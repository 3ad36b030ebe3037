/*
 * Caches the views of one doctor_peformance_list_item row: hospital_name_val, the row container,
 * and a total_claim and total_claim_amount view for each of discharge, aproved, rejected and paid.
 */
package com.wb.swasthyasathi.Viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wb.swasthyasathi.R

/**
 * The row is inflated with attachToRoot false because RecyclerView attaches each row to the parent
 * itself.
 */
class DoctorPerformanceViewHolder (inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(inflater.inflate(R.layout.doctor_peformance_list_item, parent, false)) {

    var hospital_name_val : TextView? = null
    var discharge_total_claim : TextView? = null
    var discharge_total_claim_amount : TextView? = null
    var aproved_total_claim : TextView? = null
    var aproved_total_claim_amount : TextView? = null
    var rejected_total_claim : TextView? = null
    var rejected_total_claim_amount : TextView? = null
    /**
     * The paid pair is declared amount first, unlike the other three pairs. Declaration order has
     * no effect, since each field is assigned from its own id in the initializer.
     */
    var paid_total_claim_amount : TextView? = null
    var paid_total_claim : TextView? = null
    var doctor_performance_row : LinearLayout? = null
    init {
        hospital_name_val = itemView.findViewById(R.id.hospital_name_val)
        discharge_total_claim = itemView.findViewById(R.id.discharge_total_claim)
        discharge_total_claim_amount = itemView.findViewById(R.id.discharge_total_claim_amount)
        aproved_total_claim = itemView.findViewById(R.id.aproved_total_claim)
        aproved_total_claim_amount = itemView.findViewById(R.id.aproved_total_claim_amount)
        rejected_total_claim = itemView.findViewById(R.id.rejected_total_claim)
        rejected_total_claim_amount = itemView.findViewById(R.id.rejected_total_claim_amount)
        paid_total_claim_amount = itemView.findViewById(R.id.paid_total_claim_amount)
        paid_total_claim = itemView.findViewById(R.id.paid_total_claim)
        doctor_performance_row = itemView.findViewById(R.id.doctor_performance_row)
    }
}
