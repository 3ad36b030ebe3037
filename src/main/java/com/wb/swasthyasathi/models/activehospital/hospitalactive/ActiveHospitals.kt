package com.wb.swasthyasathi.models.activehospital.hospitalactive

import com.google.gson.annotations.SerializedName

/**
 * Gson matches JSON keys to these property names exactly, so renaming one needs a SerializedName;
 * codes and counts arrive as strings.
 */
data class ActiveHospitals(
    val Address1: String,
    val Address2: String,
    val BedCapacity: String,
    val DISTRICT_NAME: String,
    val DistrictCode: String,
    val Grade_Name: String,
    @SerializedName("HospitalCode")
    val hospitalCode: String,
    val HospitalGread_SNA: String,
    @SerializedName("HospitalName")
    val hospitalName: String,
    val HospitalTypeCode: String,
    val HospitalTypeName: String,
    val LandPhoneNo: String,
    val MobileNo: String,
    val StateCode: String,
    val StateName: String,
    val id: Int,
    val mhc_dongle_status: String
)
