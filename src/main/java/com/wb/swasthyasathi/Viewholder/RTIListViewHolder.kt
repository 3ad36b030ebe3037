/*
 * Caches the views of one row of the RTI list: a container and five text views, each located once
 * by id in the freshly inflated item layout. Binding code fills these for each position and,
 * because holders are reused, has to set every text each time to avoid stale values.
 */
package com.wb.swasthyasathi.Viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wb.swasthyasathi.R

class RTIListViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(
        inflater.inflate(
            R.layout.rti_list_item,
            parent,
            false
        )
    ) {

    var rtilistitem_rowitem: LinearLayout

    var rtilistitem_doc_name: TextView
    var rtilistitem_doc_design: TextView
    var rtilistitem_apptas_tv: TextView
    var rtilistitem_officeaddress_tv: TextView
    var rtilistitem_phone_tv: TextView

    /**
     * Runs once per holder, after the superclass constructor has stored the inflated view as
     * itemView.
     */
    init {

        rtilistitem_rowitem = itemView.findViewById(R.id.rtilistitem_rowitem)
        rtilistitem_doc_name  = itemView.findViewById(R.id.rtilistitem_doc_name)
        rtilistitem_doc_design = itemView.findViewById(R.id.rtilistitem_doc_design)
        rtilistitem_apptas_tv = itemView.findViewById(R.id.rtilistitem_apptas_tv)
        rtilistitem_officeaddress_tv  = itemView.findViewById(R.id.rtilistitem_officeaddress_tv)
        rtilistitem_phone_tv = itemView.findViewById(R.id.rtilistitem_phone_tv)

    }
}
