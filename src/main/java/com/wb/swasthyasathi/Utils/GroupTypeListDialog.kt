package com.wb.swasthyasathi.Utils

import android.content.Context

import com.wb.swasthyasathi.Adapter.GroupTypeListAdapter
import com.wb.swasthyasathi.listener.OnItemClicked
import com.wb.swasthyasathi.models.packagemodule.GroupListModel

/**
 * A searchable list of GroupListModel rows; a tap gives the listener the row's position in the
 * whole list and the item itself.
 */
class GroupTypeListDialog(
    context: Context?,
    list: ArrayList<GroupListModel>?,
    listener: OnItemClicked?
) :
    ListPickerDialog<GroupListModel, GroupTypeListAdapter>(
        context, list, ::GroupTypeListAdapter, GroupTypeListAdapter::filter,
        { position, item -> listener?.onClick(position, item) })
