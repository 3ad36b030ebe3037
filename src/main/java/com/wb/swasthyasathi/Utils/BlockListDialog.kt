package com.wb.swasthyasathi.Utils

import android.content.Context

import com.wb.swasthyasathi.Adapter.BlockListAdapter
import com.wb.swasthyasathi.listener.OnListClick
import com.wb.swasthyasathi.models.activehospital.Blocklists

/**
 * A searchable list of Blocklists rows; a tap gives the listener the row's position in the whole
 * list.
 */
class BlockListDialog(context: Context?, list: ArrayList<Blocklists>?, listener: OnListClick?) :
    ListPickerDialog<Blocklists, BlockListAdapter>(
        context, list, ::BlockListAdapter, BlockListAdapter::filter,
        { position, _ -> listener?.onClickBlock(position) })
