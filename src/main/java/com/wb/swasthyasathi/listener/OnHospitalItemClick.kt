/*
 * Callback reporting the adapter position of a tapped hospital row.
 */
package com.wb.swasthyasathi.listener

interface OnHospitalItemClick {
    fun onClickedHospital(position: Int)
}
