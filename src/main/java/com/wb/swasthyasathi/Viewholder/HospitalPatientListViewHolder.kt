/*
 * Wraps one inflated row of a RecyclerView list and keeps references to its container, a name text
 * and an icon, so binding code can reach them without searching the view tree again.
 */
package com.wb.swasthyasathi.Viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wb.swasthyasathi.R

class HospitalPatientListViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(
        inflater.inflate(
            R.layout.hospital_patient_list_item,
            parent,
            false
        )
    ) {

    var hospital_patient_rowitem: LinearLayout
    var hospital_patient_name: TextView
    var hospital_patient_more : ImageView

    init {

        hospital_patient_rowitem = itemView.findViewById(R.id.hospital_patient_rowitem)
        hospital_patient_name = itemView.findViewById(R.id.hospital_patient_name)
        hospital_patient_more = itemView.findViewById(R.id.hospital_patient_more)



    }
}
