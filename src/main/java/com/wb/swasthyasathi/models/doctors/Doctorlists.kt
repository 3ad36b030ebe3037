/*
 * One doctor record with hospital, district, registration and contact fields, filled from JSON.
 */
package com.wb.swasthyasathi.models.doctors

import com.google.gson.annotations.SerializedName

/**
 * Only doctorsName reads a JSON key with a different name; Gson matches the other properties to
 * keys by name.
 */
data class Doctorlists (
    val DistrictCode: String,
    @SerializedName("DoctorsName")
    val doctorsName: String,
    val HospitalName: String,
    val HospitalTypeCode: String,
    val HospitalTypeName: String,
    val Hospitalcode: String,
    val Id: Int,
    val MCIRegNo: String,
    val MobileNo: String,
    val SpicilityOfTheDocteor: String,
    val districtName: String)
