/*
 * Holds the views of one active hospital row, inflated from active_hospital_list_item and looked
 * up once so an adapter can bind name, typev, mhcv, codev, statusv and the call icon each time the
 * holder is reused.
 */
package com.wb.swasthyasathi.Viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wb.swasthyasathi.R

class ActiveHospitalListViewHolder(inflater: LayoutInflater, parent: ViewGroup) : RecyclerView.ViewHolder(inflater.inflate(R.layout.active_hospital_list_item, parent, false)) {

    var activehospital_rowitem: LinearLayout
    var hosplistitem_name: TextView
    var  hosplistitem_typev: TextView
    var  hosplistitem_mhcv: TextView
    var  hosplistitem_codev: TextView
    var  hosplistitem_statusv: TextView
    var  hosplistitem_callicon:  ImageView


    /**
     * If an id is missing from the layout, findViewById returns null and assigning it to a
     * non-null field throws while the holder is built.
     */
    init {

        hosplistitem_name = itemView.findViewById(R.id.hosplistitem_name)
        hosplistitem_typev = itemView.findViewById(R.id.hosplistitem_typev)
        hosplistitem_mhcv = itemView.findViewById(R.id.hosplistitem_mhcv)
        hosplistitem_codev = itemView.findViewById(R.id.hosplistitem_codev)
        hosplistitem_statusv = itemView.findViewById(R.id.hosplistitem_statusv)
        hosplistitem_callicon = itemView.findViewById(R.id.hosplistitem_callicon)
        activehospital_rowitem = itemView.findViewById(R.id.activehospital_rowitem)

    }
}
