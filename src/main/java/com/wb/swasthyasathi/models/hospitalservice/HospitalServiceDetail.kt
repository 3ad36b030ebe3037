/*
 * Holds one hospital's details: district and grade codes, type, bed capacity, phone numbers, name
 * and address, all strings except the integer Id.
 */
package com.wb.swasthyasathi.models.hospitalservice

data class HospitalServiceDetail(
    val BadCapacity: String,
    val DistrictCode: String,
    val HospitalTypecode: String,
    val Id: Int,
    val LandPhone: String,
    val Mobile: String,
    val districtName: String,
    val gradeName: String,
    val gradecode: String,
    val hospital_address: String,
    val hospital_name: String,
    val type: String
)
