/*
 * Caches the five text views and the row container of one hospital_hr_list_item row. These are the
 * same five text fields DoctorListViewHolder keeps, but with no call icon, and each is found once
 * when the holder is created.
 */
package com.wb.swasthyasathi.Viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wb.swasthyasathi.R

class HospitalHRListViewHolder (inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(inflater.inflate(R.layout.hospital_hr_list_item, parent, false)) {

    var hosphrlistitem_doc_name : TextView? = null
    var hosphrlistitem_contactno_tv : TextView? = null
    var hosphrlistitem_speciality_tv : TextView? = null
    var hosphrlistitem_hspname_tv : TextView? = null
    var hosphrlistitem_mci_tv : TextView? = null
    var hosphr_rowitem : LinearLayout? = null

    /**
     * Each lookup searches only this row's itemView. A lookup whose id is missing from that layout
     * leaves its field null.
     */
    init {
        hosphrlistitem_doc_name = itemView.findViewById(R.id.hosphrlistitem_doc_name)
        hosphrlistitem_contactno_tv = itemView.findViewById(R.id.hosphrlistitem_contactno_tv)
        hosphrlistitem_speciality_tv  = itemView.findViewById(R.id.hosphrlistitem_speciality_tv)
        hosphrlistitem_hspname_tv = itemView.findViewById(R.id.hosphrlistitem_hspname_tv)
        hosphrlistitem_mci_tv = itemView.findViewById(R.id.hosphrlistitem_mci_tv)
        hosphr_rowitem = itemView.findViewById(R.id.hosphr_rowitem)
    }

}
