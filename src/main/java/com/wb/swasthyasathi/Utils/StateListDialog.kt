package com.wb.swasthyasathi.Utils

import android.content.Context

import com.wb.swasthyasathi.Adapter.StateListAdapter
import com.wb.swasthyasathi.listener.OnListItemClick
import com.wb.swasthyasathi.models.States

/**
 * A searchable list of States rows; a tap gives the listener the row's position in the whole
 * list.
 */
class StateListDialog(context: Context?, list: ArrayList<States>?, listener: OnListItemClick?) :
    ListPickerDialog<States, StateListAdapter>(
        context, list, ::StateListAdapter, StateListAdapter::filter,
        { position, _ -> listener?.onClickedState(position) })
