/*
 * Wraps one inflated service row of a RecyclerView list and looks up its five text fields, its
 * container and a call icon once, when the holder is created. Binding code then fills the texts
 * and can set click handlers on the container or icon for each position the holder is reused for.
 */
package com.wb.swasthyasathi.Viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wb.swasthyasathi.R

class HospitalServicelistViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(
        inflater.inflate(
            R.layout.hospital_service_list_item,
            parent,
            false
        )
    ) {

    var hospitalservicelistitem_name: TextView
    var hospitalservicelistitem_type_val : TextView
    var hospitalservicelistitem_comtact_val: TextView
    var hospitalservicelistitem_grade_val: TextView
    var hospitalservicelistitem_adress_val: TextView


    var hospitalservice_rowitem : LinearLayout
    var hospitalservicelistitem_callicon : ImageView

    init {

        hospitalservicelistitem_name = itemView.findViewById(R.id.hospitalservicelistitem_name)
        hospitalservicelistitem_type_val = itemView.findViewById(R.id.hospitalservicelistitem_type_val)
        hospitalservicelistitem_comtact_val = itemView.findViewById(R.id.hospitalservicelistitem_comtact_val)
        hospitalservicelistitem_grade_val = itemView.findViewById(R.id.hospitalservicelistitem_grade_val)
        hospitalservicelistitem_adress_val = itemView.findViewById(R.id.hospitalservicelistitem_adress_val)

        hospitalservice_rowitem = itemView.findViewById(R.id.hospitalservice_rowitem)
        hospitalservicelistitem_callicon = itemView.findViewById(R.id.hospitalservicelistitem_callicon)



    }
}
