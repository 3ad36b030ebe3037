package com.wb.swasthyasathi.Utils

import android.content.Context

import com.wb.swasthyasathi.Adapter.ImplantTypeListAdapter
import com.wb.swasthyasathi.listener.OnItemClicked
import com.wb.swasthyasathi.models.packagemodule.ImplantListModel

/**
 * A searchable list of ImplantListModel rows; a tap gives the listener the row's position in the
 * whole list and the item itself.
 */
class ImplantTypeListDialog(
    context: Context?,
    list: ArrayList<ImplantListModel>?,
    listener: OnItemClicked?
) :
    ListPickerDialog<ImplantListModel, ImplantTypeListAdapter>(
        context, list, ::ImplantTypeListAdapter, ImplantTypeListAdapter::filter,
        { position, item -> listener?.onClick(position, item) })
