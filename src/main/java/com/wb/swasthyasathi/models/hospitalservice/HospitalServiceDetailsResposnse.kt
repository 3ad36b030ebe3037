/*
 * Holds a list of hospital service details with hospital and service types, district and state
 * codes, record and page counts, a message and a success flag.
 */
package com.wb.swasthyasathi.models.hospitalservice

data class HospitalServiceDetailsResposnse(
    val Hospital_type: String,
    val ServiceType: String,
    val district_code: String,
    val hospital_Service_details: List<HospitalServiceDetail>,
    val message: String,
    val no_of_record: Int,
    val page_number: Int,
    val record_per_page: Int,
    val state_code: String,
    val success: Boolean
)
