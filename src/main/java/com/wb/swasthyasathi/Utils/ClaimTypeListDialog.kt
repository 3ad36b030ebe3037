package com.wb.swasthyasathi.Utils

import android.content.Context

import com.wb.swasthyasathi.Adapter.ClaimTypeListAdapter
import com.wb.swasthyasathi.listener.OnItemClicked
import com.wb.swasthyasathi.models.States

/**
 * A searchable list of States rows; a tap gives the listener the row's position in the whole list
 * and the item itself.
 */
class ClaimTypeListDialog(context: Context?, list: ArrayList<States>?, listener: OnItemClicked?) :
    ListPickerDialog<States, ClaimTypeListAdapter>(
        context, list, ::ClaimTypeListAdapter, ClaimTypeListAdapter::filter,
        { position, item -> listener?.onClick(position, item) })
