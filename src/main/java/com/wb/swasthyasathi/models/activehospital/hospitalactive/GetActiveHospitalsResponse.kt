/*
 * Gson-parsed reply for one page of a hospital listing, echoing back its filter codes alongside
 * the results.
 */
package com.wb.swasthyasathi.models.activehospital.hospitalactive

import com.google.gson.annotations.SerializedName

/**
 * Only hospitals is remapped by SerializedName; every other property name must equal its JSON key.
 */
data class GetActiveHospitalsResponse(
    val Hospital_type: String,
    @SerializedName("Hospitals")
    val hospitals: List<ActiveHospitals>,
    val district_code: String,
    val hospital_grade: String,
    val message: String,
    val no_of_record: Int,
    val page_number: Int,
    val record_per_page: Int,
    val state_code: String,
    val success: Boolean
)
