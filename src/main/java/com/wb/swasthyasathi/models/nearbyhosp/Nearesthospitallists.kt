/*
 * Holds one entry of hospital details: two address lines, district, state, grade and type names
 * with their codes, phone numbers, bed capacity and an Int id.
 */
package com.wb.swasthyasathi.models.nearbyhosp

/**
 * Every field except id is a non-null String, and as a data class it compares entries by all
 * fields.
 */
data class Nearesthospitallists(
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
    val id: Int
)
