package com.wb.swasthyasathi.Utils

import android.content.Context

import com.wb.swasthyasathi.Adapter.WardListAdapter
import com.wb.swasthyasathi.listener.OnListClick
import com.wb.swasthyasathi.models.activehospital.VillagelistS

/**
 * A searchable list of VillagelistS rows; a tap gives the listener the row's position in the
 * whole list.
 */
class WardListDialog(context: Context?, list: ArrayList<VillagelistS>?, listener: OnListClick?) :
    ListPickerDialog<VillagelistS, WardListAdapter>(
        context, list, ::WardListAdapter, WardListAdapter::filter,
        { position, _ -> listener?.onClickWard(position) })
