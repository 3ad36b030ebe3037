package com.wb.swasthyasathi.Utils

import android.content.Context

import com.wb.swasthyasathi.Adapter.DistrictListAdapter
import com.wb.swasthyasathi.listener.OnListItemClick
import com.wb.swasthyasathi.models.activehospital.Districts

/**
 * A searchable list of Districts rows; a tap gives the listener the row's position in the whole
 * list.
 */
class DistrictListDialog(
    context: Context?,
    list: ArrayList<Districts>?,
    listener: OnListItemClick?
) :
    ListPickerDialog<Districts, DistrictListAdapter>(
        context, list, ::DistrictListAdapter, DistrictListAdapter::filter,
        { position, _ -> listener?.onClickDist(position) })
