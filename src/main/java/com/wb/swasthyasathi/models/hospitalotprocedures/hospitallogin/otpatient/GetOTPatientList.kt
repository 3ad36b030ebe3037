/*
 * Holds a success flag, a message and a list of OT patients.
 */
package com.wb.swasthyasathi.models.hospitalotprocedures.hospitallogin.otpatient

data class GetOTPatientList(
    val hospitalOTPatientList: List<HospitalOTPatient>,
    val message: String,
    val success: Boolean
)
