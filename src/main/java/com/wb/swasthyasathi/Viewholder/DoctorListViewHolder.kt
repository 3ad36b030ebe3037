/*
 * Caches, once per inflated doctor_list_item row, the views an adapter writes a doctor's details
 * into, so binding a recycled row needs no further findViewById calls.
 */
package com.wb.swasthyasathi.Viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wb.swasthyasathi.R

/**
 * The parent is passed only to supply layout parameters, with attachToRoot false, because
 * RecyclerView attaches the returned row to itself.
 */
class DoctorListViewHolder (inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(inflater.inflate(R.layout.doctor_list_item, parent, false)) {

    var doctorlistitem_doc_name : TextView? = null
    var doctorlistitem_contactno_tv : TextView? = null
    var doctorlistitem_speciality_tv : TextView? = null
    var doctorlistitem_hspname_tv : TextView? = null
    var doctorlistitem_mci_tv : TextView? = null
    var doctor_call_icon : ImageView? = null
    var doctor_rowitem : LinearLayout? = null

    init {
        doctorlistitem_doc_name = itemView.findViewById(R.id.doctorlistitem_doc_name)
        doctorlistitem_contactno_tv = itemView.findViewById(R.id.doctorlistitem_contactno_tv)
        doctorlistitem_speciality_tv  = itemView.findViewById(R.id.doctorlistitem_speciality_tv)
        doctorlistitem_hspname_tv = itemView.findViewById(R.id.doctorlistitem_hspname_tv)
        doctorlistitem_mci_tv = itemView.findViewById(R.id.doctorlistitem_mci_tv)
        // The doctor_call_icon field is looked up by the id doctorlistitem_callicon, whose name
        // differs from the field's. Each field stays null if its id is absent from the layout.
        doctor_call_icon = itemView.findViewById(R.id.doctorlistitem_callicon)
        doctor_rowitem = itemView.findViewById(R.id.doctor_rowitem)
    }

}
