/*
 * Wraps registration dropdown lookups with a success flag and message; SerializedName maps the
 * capitalised key.
 */
package com.wb.swasthyasathi.models.doctorregistration

import com.google.gson.annotations.SerializedName

data class GetAllDropdownListValueResponse(
    @SerializedName("DoctorRegistrationLU")
    val doctorRegistrationLU: DoctorRegistrationLU,
    val message: String,
    val success: Boolean
)
