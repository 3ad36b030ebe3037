/*
 * Holds one response pairing hospital details with nested user contact details and account
 * identifiers; Message stays untyped as Any.
 */
package com.wb.swasthyasathi.models.accounts.basic

data class HospitalbasicInformationResponse(
    val HospitalBasicInformationResponse: HospitalBasicInformationResponseX,
    val HospitalCode: String,
    val Message: Any,
    val Status: String,
    val Type: String,
    val UserBasicInformationResponse: UserBasicInformationResponse,
    val UserId: String,
    val UserRoleID: String
)
