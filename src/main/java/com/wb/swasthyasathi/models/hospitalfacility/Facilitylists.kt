/*
 * Pairs a facility code string with its name string.
 */
package com.wb.swasthyasathi.models.hospitalfacility

data class Facilitylists(
    val Facilities_Col_Code: String,
    val Facilities_Col_Name: String
)
