/*
 * Caches the views of one hospital_facility_list_item row: five text views, a call icon and the
 * row container. Each is looked up once in the initializer, so rebinding a recycled row costs no
 * view searches.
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
 * attachToRoot is false because the parent only lends layout parameters and RecyclerView attaches
 * the row itself.
 */
class HospitalFacilityListViewHolder (inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(inflater.inflate(R.layout.hospital_facility_list_item, parent, false)) {

    var hospfacilitylistitem_name: TextView? = null
    var hospfacilitylistitem_type_val : TextView? = null
    var hospfacilitylistitem_comtact_val : TextView? = null
    var hospfacilitylistitem_grade_val : TextView? = null
    var hospfacilitylistitem_adress_val : TextView? = null
    var hospfacilitylistitem_call_icon : ImageView? = null
    var hospitalfacility_rowitem : LinearLayout? = null

    init {
        hospfacilitylistitem_name = itemView.findViewById(R.id.hospfacilitylistitem_name)
        hospfacilitylistitem_type_val = itemView.findViewById(R.id.hospfacilitylistitem_type_val)
        hospfacilitylistitem_comtact_val  = itemView.findViewById(R.id.hospfacilitylistitem_comtact_val)
        hospfacilitylistitem_grade_val = itemView.findViewById(R.id.hospfacilitylistitem_grade_val)
        hospfacilitylistitem_adress_val = itemView.findViewById(R.id.hospfacilitylistitem_adress_val)
        // The field hospfacilitylistitem_call_icon is looked up by the id
        // hospfacilitylistitem_callicon, which has no underscore. The two names must be kept
        // matched by hand, or the field is left null.
        hospfacilitylistitem_call_icon = itemView.findViewById(R.id.hospfacilitylistitem_callicon)
        hospitalfacility_rowitem = itemView.findViewById(R.id.hospitalfacility_rowitem)
    }
}
