package com.wb.swasthyasathi.models.activehospital.hospitalactive

/**
 * Gson matches JSON keys to these property names exactly, so renaming any property breaks parsing;
 * codes and counts arrive as strings.
 */
data class ActiveHospitals(
    val Address1: String,
    val Address2: String,
    val BedCapacity: String,
    val DISTRICT_NAME: String,
    val DistrictCode: String,
    val Grade_Name: String,
    val HospitalCode: String,
    val HospitalGread_SNA: String,
    val HospitalName: String,
    val HospitalTypeCode: String,
    val HospitalTypeName: String,
    val LandPhoneNo: String,
    val MobileNo: String,
    val StateCode: String,
    val StateName: String,
    val id: Int,
    val mhc_dongle_status: String
)
