/*
 * Holds a list of HospitalFacilityDetail entries with page_number, record_per_page and
 * no_of_record, plus the type, district and state code strings, message and success flag.
 */
package com.wb.swasthyasathi.models.hospitalfacility

data class HospitalFacilityListResponse(
    val Hospital_type: String,
    val district_code: String,
    val hospital_facility: String,
    val hospital_facility_details: List<HospitalFacilityDetail>,
    val message: String,
    val no_of_record: Int,
    val page_number: Int,
    val record_per_page: Int,
    val state_code: String,
    val success: Boolean
)
