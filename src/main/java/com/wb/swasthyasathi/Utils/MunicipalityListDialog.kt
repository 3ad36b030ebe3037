package com.wb.swasthyasathi.Utils

import android.content.Context

import com.wb.swasthyasathi.Adapter.MunicipalityListAdapter
import com.wb.swasthyasathi.listener.OnListClick
import com.wb.swasthyasathi.models.activehospital.PanchayatTownlists

/**
 * A searchable list of PanchayatTownlists rows; a tap gives the listener the row's position in
 * the whole list.
 */
class MunicipalityListDialog(
    context: Context?,
    list: ArrayList<PanchayatTownlists>?,
    listener: OnListClick?
) :
    ListPickerDialog<PanchayatTownlists, MunicipalityListAdapter>(
        context, list, ::MunicipalityListAdapter, MunicipalityListAdapter::filter,
        { position, _ -> listener?.onClickMunicipality(position) })
