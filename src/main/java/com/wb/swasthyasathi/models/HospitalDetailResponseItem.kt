/*
 * Holds ten string fields describing one hospital: address lines, bed capacity, codes, grade, name
 * and phone numbers.
 */
package com.wb.swasthyasathi.models

/**
 * Bed capacity is kept as a String, so numeric use needs parsing.
 */
data class HospitalDetailResponseItem(
    val Address1: String,
    val Address2: String,
    val BedCapacity: String,
    val DistrictCode: String,
    val HospitalCode: String,
    val HospitalGread_SNA: String,
    val HospitalName: String,
    val HospitalTypeCode: String,
    val LandPhoneNo: String,
    val MobileNo: String
)
