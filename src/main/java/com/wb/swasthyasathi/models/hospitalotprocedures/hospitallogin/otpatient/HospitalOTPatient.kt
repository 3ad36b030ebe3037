/*
 * Holds one OT patient's name and identifiers, all as strings.
 */
package com.wb.swasthyasathi.models.hospitalotprocedures.hospitallogin.otpatient

data class HospitalOTPatient(
    val Name: String,
    val OTPatientInHospital_Id: String,
    val Patient_Id: String,
    val URN_No: String
)
