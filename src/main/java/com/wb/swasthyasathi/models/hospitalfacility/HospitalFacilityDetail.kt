/*
 * Holds one hospital entry as a data class; every field except the Int Id is a String, including
 * BadCapacity and the codes.
 */
package com.wb.swasthyasathi.models.hospitalfacility

data class HospitalFacilityDetail(
    val BadCapacity: String,
    val DistrictCode:String,
    val HospitalTypecode:String,
    val Id: Int,
    val contact: String,
    val districtName: String,
    val gradeName: String,
    val gradecode: String,
    val hospital_address: String,
    val hospital_name: String,
    val type: String
)
