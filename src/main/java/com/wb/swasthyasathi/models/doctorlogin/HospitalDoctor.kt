/*
 * Doctor's name parts, email, mobile and Aadhaar numbers, nested in the login reply.
 */
package com.wb.swasthyasathi.models.doctorlogin

data class HospitalDoctor(
    val FirstName: String,
    val EmailID: String,
    val MobileNo: String,
    val AadhaarNo: String,
    val MiddleName: String,
    val LastName: String
)
