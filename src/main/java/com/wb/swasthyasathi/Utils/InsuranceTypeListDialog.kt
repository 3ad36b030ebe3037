package com.wb.swasthyasathi.Utils

import android.content.Context

import com.wb.swasthyasathi.Adapter.InsuranceTypeListAdapter
import com.wb.swasthyasathi.listener.OnItemClicked
import com.wb.swasthyasathi.models.InsuranceType

/**
 * A searchable list of InsuranceType rows; a tap gives the listener the row's position in the
 * whole list and the item itself.
 */
class InsuranceTypeListDialog(
    context: Context?,
    list: ArrayList<InsuranceType>?,
    listener: OnItemClicked?
) :
    ListPickerDialog<InsuranceType, InsuranceTypeListAdapter>(
        context, list, ::InsuranceTypeListAdapter, InsuranceTypeListAdapter::filter,
        { position, item -> listener?.onClick(position, item) })
