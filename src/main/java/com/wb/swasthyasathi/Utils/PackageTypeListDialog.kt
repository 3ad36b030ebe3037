package com.wb.swasthyasathi.Utils

import android.content.Context

import com.wb.swasthyasathi.Adapter.PackageTypeListAdapter
import com.wb.swasthyasathi.listener.OnItemClicked
import com.wb.swasthyasathi.models.Packages

/**
 * A searchable list of Packages rows; a tap gives the listener the row's position in the whole
 * list and the item itself.
 */
class PackageTypeListDialog(
    context: Context?,
    list: ArrayList<Packages>?,
    listener: OnItemClicked?
) :
    ListPickerDialog<Packages, PackageTypeListAdapter>(
        context, list, ::PackageTypeListAdapter, PackageTypeListAdapter::filter,
        { position, item -> listener?.onClick(position, item) })
