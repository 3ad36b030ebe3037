/*
 * Wraps one row of a RecyclerView list and caches its container, a name text, a timing text and an
 * icon, each found once by id in the inflated layout.
 */
package com.wb.swasthyasathi.Viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wb.swasthyasathi.R

class OTPatientListViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(
        inflater.inflate(
            R.layout.ot_patient_list_item,
            parent,
            false
        )
    ) {

    var ot_patient_rowitem: LinearLayout
    var ot_patient_name: TextView
    var ot_patient_timing : TextView
    var ot_patient_more : ImageView

    init {

        ot_patient_rowitem = itemView.findViewById(R.id.ot_patient_rowitem)
        ot_patient_name = itemView.findViewById(R.id.ot_patient_name)
        ot_patient_timing = itemView.findViewById(R.id.ot_patient_timing)
        ot_patient_more = itemView.findViewById(R.id.ot_patient_more)



    }
}
