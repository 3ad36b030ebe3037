/*
 * Inflates one tpa_list_item row without attaching it to the parent, because RecyclerView attaches
 * rows itself. It then looks up the district, insurance organization, TPA, label and SCSP text
 * views once, so an adapter can fill them on each bind.
 */
package com.wb.swasthyasathi.Viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wb.swasthyasathi.R

class TPAListViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(inflater.inflate(R.layout.tpa_list_item, parent, false)) {
    var District: TextView?
    var InsuranceOrganizationName: TextView?
    var TPA: TextView?
    var tpa_label : TextView?
    var SCSP: TextView?
    var packages_rowitem: LinearLayout? = null

    init {
        District = itemView.findViewById(R.id.district_name)
        InsuranceOrganizationName = itemView.findViewById(R.id.insuranceorganizationname)
        TPA = itemView.findViewById(R.id.tpa)
        tpa_label = itemView.findViewById(R.id.tpa_label)
        SCSP = itemView.findViewById(R.id.scsp)
    }
}
