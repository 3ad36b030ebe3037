/*
 * Callback reporting the adapter position of a tapped speciality row.
 */
package com.wb.swasthyasathi.listener

interface OnSpecialityItemClick {
    fun onClickedSpeciality(position: Int)
}
