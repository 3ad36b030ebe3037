/*
 * Describes one attached hospital by code, name, type, district and current designation;
 * DoctorProfile keeps a list.
 */
package com.wb.swasthyasathi.models.doctordetails

data class HospitalsAttach(
    val HospitalCode: String,
    val HospitalName: String,
    val HospitalTypeCode: String,
    val DistrictCode: String,
    val DistrictName: String,
    val CurrentDesignation: String
)
