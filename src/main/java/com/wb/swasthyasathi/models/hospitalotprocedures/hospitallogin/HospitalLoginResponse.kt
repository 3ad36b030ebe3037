/*
 * Bundles a hospital user with a token, a message and success flag.
 */
package com.wb.swasthyasathi.models.hospitalotprocedures.hospitallogin

data class HospitalLoginResponse(
    val hospitalUser: HospitalUser,
    val message: String,
    val success: Boolean,
    val token: String
)
