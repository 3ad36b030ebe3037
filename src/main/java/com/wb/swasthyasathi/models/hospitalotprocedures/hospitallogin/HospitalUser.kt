/*
 * Holds hospital and user ids and names, address and phone, all strings.
 */
package com.wb.swasthyasathi.models.hospitalotprocedures.hospitallogin

data class HospitalUser(
    val Address: String,
    val Hospital_Id: String,
    val Hospital_Name: String,
    val Phone: String,
    val UserId: String,
    val UserName: String
)
