package com.wb.swasthyasathi.models.accounts

/**
 * Carries OTP and role as strings; property names double as JSON keys.
 */
data class accountsLoginResponse(

    val IsAbleToGenerateOTP: Boolean,
    val IsLoginSuccessful: Boolean,
    val OTP: String,
    val Message: String,
    val UserRoleID: String
)
