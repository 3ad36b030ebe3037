/*
 * Holds the views of one nearby-list row, looked up once from the inflated item layout: a
 * container, five text views and a call icon. Because RecyclerView reuses holders, binding code
 * must overwrite every text on each bind, or a recycled row keeps the previous item's values.
 */
package com.wb.swasthyasathi.Viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wb.swasthyasathi.R

class NearbyHospitalListViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(
        inflater.inflate(
            R.layout.nearby_hospital_list_item,
            parent,
            false
        )
    ) {

    var activehospital_rowitem: LinearLayout
    var hosplistitem_name: TextView
    var hosplistitem_typev: TextView
    var hosplistitem_mhcv: TextView
    var hosplistitem_codev: TextView
    var hosplistitem_contactv: TextView
var hosplistitem_callicon: ImageView
    /**
     * Each non-null property must be assigned here before construction ends, or Kotlin rejects the
     * class.
     */
    init {

        activehospital_rowitem = itemView.findViewById(R.id.activehospital_rowitem)
        hosplistitem_name = itemView.findViewById(R.id.hosplistitem_name)
        hosplistitem_typev = itemView.findViewById(R.id.hosplistitem_typev)
        hosplistitem_mhcv  = itemView.findViewById(R.id.hosplistitem_mhcv)
        hosplistitem_codev = itemView.findViewById(R.id.hosplistitem_codev)
        hosplistitem_contactv = itemView.findViewById(R.id.hosplistitem_contactv)
        hosplistitem_callicon = itemView.findViewById(R.id.hosplistitem_callicon)


    }
}
