package com.wb.swasthyasathi.models.accounts

import com.google.gson.annotations.SerializedName

/**
 * Carries OTP and role as strings; the JSON keys are the property names or their SerializedName.
 */
data class accountsLoginResponse(

    @SerializedName("IsAbleToGenerateOTP")
    val isAbleToGenerateOTP: Boolean,
    @SerializedName("IsLoginSuccessful")
    val isLoginSuccessful: Boolean,
    val OTP: String,
    @SerializedName("Message")
    val message: String,
    @SerializedName("UserRoleID")
    val userRoleID: String
)
