/*
 * Holds a parsed reply: a success flag, a message and a nullable list of hospital grades.
 */
package com.wb.swasthyasathi.models

import com.google.gson.annotations.SerializedName

/**
 * The grade list is read from the "states" key and may be null.
 */
data class HospitalGradeModel(
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String,
    @SerializedName("states") val hospitalGrade: ArrayList<HospitalGrade>?
)
