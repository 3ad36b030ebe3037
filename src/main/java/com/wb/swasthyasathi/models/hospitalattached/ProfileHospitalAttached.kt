/*
 * Holds hospital code, name and type code, district code and name, and current designation, all as
 * strings.
 */
package com.wb.swasthyasathi.models.hospitalattached

data class ProfileHospitalAttached(
    val CurrentDesignation: String,
    val DistrictCode: String,
    val DistrictName: String,
    val HospitalCode: String,
    val HospitalName: String,
    val HospitalTypeCode: String
)
