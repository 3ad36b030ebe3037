/*
 * Holds one hospital patient's details; age is stored as a string, while the patient id is an
 * integer.
 */
package com.wb.swasthyasathi.models.validateurn

data class HospitalPatient(
    val Address: String,
    val Age: String,
    val Gender: String,
    val Name: String,
    val Patient_Id: Int,
    val URN_No: String
)
