package com.wb.swasthyasathi.Utils

import android.content.Context

import com.wb.swasthyasathi.Adapter.HospitalsListAdapter
import com.wb.swasthyasathi.listener.OnHospitalItemClick
import com.wb.swasthyasathi.models.Hospitals

/**
 * A searchable list of Hospitals rows; a tap gives the listener the row's position in the whole
 * list.
 */
class HospitalListDialog(
    context: Context?,
    list: ArrayList<Hospitals>?,
    listener: OnHospitalItemClick?
) :
    ListPickerDialog<Hospitals, HospitalsListAdapter>(
        context, list, ::HospitalsListAdapter, HospitalsListAdapter::filter,
        { position, _ -> listener?.onClickedHospital(position) })
