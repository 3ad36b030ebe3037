package com.wb.swasthyasathi.Utils

import android.content.Context

import com.wb.swasthyasathi.Adapter.HospitalTypeListAdapter
import com.wb.swasthyasathi.listener.OnItemClicked
import com.wb.swasthyasathi.models.HospitalType

/**
 * A searchable list of HospitalType rows; a tap gives the listener the row's position in the
 * whole list and the item itself.
 */
class HospitalTypeListDialog(
    context: Context?,
    list: ArrayList<HospitalType>?,
    listener: OnItemClicked?
) :
    ListPickerDialog<HospitalType, HospitalTypeListAdapter>(
        context, list, ::HospitalTypeListAdapter, HospitalTypeListAdapter::filter,
        { position, item -> listener?.onClick(position, item) })
