package com.wb.swasthyasathi.Utils

import android.content.Context

import com.wb.swasthyasathi.Adapter.HospitalGradeListAdapter
import com.wb.swasthyasathi.listener.OnItemClicked
import com.wb.swasthyasathi.models.activehospital.HospitalGrades

/**
 * A searchable list of HospitalGrades rows; a tap gives the listener the row's position in the
 * whole list and the item itself.
 */
class HospitalGradeListDialog(
    context: Context?,
    list: ArrayList<HospitalGrades>?,
    listener: OnItemClicked?
) :
    ListPickerDialog<HospitalGrades, HospitalGradeListAdapter>(
        context, list, ::HospitalGradeListAdapter, HospitalGradeListAdapter::filter,
        { position, item -> listener?.onClick(position, item) })
