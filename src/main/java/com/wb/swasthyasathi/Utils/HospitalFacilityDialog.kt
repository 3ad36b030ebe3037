package com.wb.swasthyasathi.Utils

import android.content.Context

import com.wb.swasthyasathi.Adapter.HospitalFacilityListAdapter
import com.wb.swasthyasathi.listener.OnItemClicked
import com.wb.swasthyasathi.models.hospitalfacility.Facilitylists

/**
 * A searchable list of Facilitylists rows; a tap gives the listener the row's position in the
 * whole list and the item itself.
 */
class HospitalFacilityDialog(
    context: Context?,
    list: ArrayList<Facilitylists>?,
    listener: OnItemClicked?
) :
    ListPickerDialog<Facilitylists, HospitalFacilityListAdapter>(
        context, list, ::HospitalFacilityListAdapter, HospitalFacilityListAdapter::filter,
        { position, item -> listener?.onClick(position, item) })
