/*
 * Bundles a registration number, mobile number and integer OTP as one immutable value.
 */
package com.wb.swasthyasathi.models.docregister

data class DoctorRegi(
    val MCIRegNo: String,
    val MobileNo: String,
    val OTPNo: Int
)
