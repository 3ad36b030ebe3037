/*
 * Holds a user's name, email, mobile and information as strings.
 */
package com.wb.swasthyasathi.models.accounts.basic

data class UserBasicInformationResponse(
    val UserEmail: String,
    val UserInformation: String,
    val UserMobile: String,
    val UserName: String
)
