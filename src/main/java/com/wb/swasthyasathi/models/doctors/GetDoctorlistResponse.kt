/*
 * Holds one page of Doctorlists rows with its paging counts, district, state and hospital filter
 * fields, and a success flag with message.
 */
package com.wb.swasthyasathi.models.doctors

data class GetDoctorlistResponse(
    val DOCTORNAME: Any,
    val Doctorlists: List<Doctorlists>,
    val HospitalCode: Any,
    val Hospital_type: String,
    val SPICILITYOfTHEDOCTOR: Any,
    val district_code: String,
    val message: String,
    val no_of_record: Int,
    val page_number: Int,
    val record_per_page: Int,
    val state_code: String,
    val success: Boolean
)
