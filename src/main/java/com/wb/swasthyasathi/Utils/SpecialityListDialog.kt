package com.wb.swasthyasathi.Utils

import android.content.Context

import com.wb.swasthyasathi.Adapter.SpecialityListAdapter
import com.wb.swasthyasathi.listener.OnSpecialityItemClick
import com.wb.swasthyasathi.models.speciality.SpicilityDocteorlist

/**
 * A searchable list of SpicilityDocteorlist rows; a tap gives the listener the row's position in
 * the whole list.
 */
class SpecialityListDialog(
    context: Context?,
    list: ArrayList<SpicilityDocteorlist>?,
    listener: OnSpecialityItemClick?
) :
    ListPickerDialog<SpicilityDocteorlist, SpecialityListAdapter>(
        context, list, ::SpecialityListAdapter, SpecialityListAdapter::filter,
        { position, _ -> listener?.onClickedSpeciality(position) })
