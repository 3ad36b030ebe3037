/*
 * Login reply; SerializedName maps JSON key "Token" onto the lowercase token property.
 */
package com.wb.swasthyasathi.models

import com.google.gson.annotations.SerializedName

data class loginModel(
    @SerializedName("success")
    val success: Boolean,

    @SerializedName("message")
    val message: String,

    @SerializedName("Token")
    val token: String


)
