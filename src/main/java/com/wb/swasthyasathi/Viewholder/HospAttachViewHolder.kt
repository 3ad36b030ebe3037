/*
 * Caches three text views, a delete icon and the row container of one hosp_attach_list_item row,
 * so an adapter can fill and wire them on each bind without searching the layout again.
 */
package com.wb.swasthyasathi.Viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wb.swasthyasathi.R

class HospAttachViewHolder (inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(inflater.inflate(R.layout.hosp_attach_list_item, parent, false)) {

    var hospital_name_val : TextView? = null
    var hospital_dist_val : TextView? = null
    var hospital_desig_val : TextView? = null
    /**
     * The holder sets no listener on this icon or on any other view, so whatever a tap does comes
     * from the code that binds the row.
     */
    var hospital_attache_del_button : ImageView? = null
    var hospital_attached_row : LinearLayout? = null

    init {
        hospital_name_val = itemView.findViewById(R.id.hospital_name_val)
        hospital_dist_val = itemView.findViewById(R.id.hospital_dist_val)
        hospital_desig_val  = itemView.findViewById(R.id.hospital_desig_val)
        hospital_attache_del_button = itemView.findViewById(R.id.hospital_attache_del_button)
        hospital_attached_row = itemView.findViewById(R.id.hospital_attached_row)
    }
}
