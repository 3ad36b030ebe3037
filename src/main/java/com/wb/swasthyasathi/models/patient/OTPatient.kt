/*
 * Describes a patient with an OT timing; only isOTOngoing can be reassigned.
 */
package com.wb.swasthyasathi.models.patient

data class OTPatient(
    val id: Int,
    val name: String,
    val age: Int,
    val address: String,
    val ot_timing: String,
    var isOTOngoing: Boolean
)
