/*
 * Login reply: the Token string with a success flag and message.
 */
package com.wb.swasthyasathi.models.authentication

data class AuthenticationResponse(
    val Token: String,
    val message: String,
    val success: Boolean
)
