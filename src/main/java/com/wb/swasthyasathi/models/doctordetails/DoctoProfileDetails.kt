/*
 * Holds one doctor's identity, name, qualification, registration and contact fields as non-null
 * strings; DoctorProfile nests it alongside the hospitals list.
 */
package com.wb.swasthyasathi.models.doctordetails

data class DoctoProfileDetails(
    val AadhaarNo: String,
    val FirstName: String,
    val LastName: String,
    val LatestQualification: String,
    val MCIRegNo: String,
    val MiddleName: String,
    val PANNumber: String,
    val Reg_State: String,
    val SpicilityOfTheDocteor: String,
    val StateCode: String,
    val EmailID: String,
    val MobileNo: String
)
