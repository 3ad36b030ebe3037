package com.wb.swasthyasathi.Utils

import android.content.Context

import com.wb.swasthyasathi.Adapter.HospitalServiceListAdapter
import com.wb.swasthyasathi.listener.OnItemClicked
import com.wb.swasthyasathi.models.hospitalservice.Servicelists

/**
 * A searchable list of Servicelists rows; a tap gives the listener the row's position in the
 * whole list and the item itself.
 */
class HospitalServiceDialog(
    context: Context?,
    list: ArrayList<Servicelists>?,
    listener: OnItemClicked?
) :
    ListPickerDialog<Servicelists, HospitalServiceListAdapter>(
        context, list, ::HospitalServiceListAdapter, HospitalServiceListAdapter::filter,
        { position, item -> listener?.onClick(position, item) })
