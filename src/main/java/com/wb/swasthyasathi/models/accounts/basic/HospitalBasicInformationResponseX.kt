/*
 * Hospital profile fields; every field but Message is a String, even dates and bed capacity, so
 * callers parse them.
 */
package com.wb.swasthyasathi.models.accounts.basic

/**
 * Message is typed Any, so its shape is not fixed here.
 */
data class HospitalBasicInformationResponseX(
    val BankDetails: String,
    val BedCapacity: String,
    val CELicenseNumber: String,
    val CEValidityDate: String,
    val Grade: String,
    val HospitalCode: String,
    val HospitalEmail: String,
    val HospitalName: String,
    val HospitalType: String,
    val Message: Any,
    val RegisteredMobileNo: String,
    val RegistrationDate: String,
    val Status: String
)
