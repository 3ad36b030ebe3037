/*
 * Holds compile-time key strings for stored values such as login state, user info and hospital
 * details, so every caller spells each key the same way.
 */
package com.wb.swasthyasathi.Database

object PaperDBConstants {

    const val Otp = "Otp"
    const val RegisteredMobileNo = "RegisteredMobileNo"
    const val USER_INFO = "user_info"
    const val DOCTOR_HOSPITAL_DETAILS = "doctor_hospital_details"
    const val OT_HOSPITAL_PATIENT_DETAILS = "ot_hospital_patient_details"
    const val OT_HOSPITAL_DETAILS = "ot_hospital_details"

    const val IS_LOGIN = "islogin"
    const val IS_RESOURCES_COPIED_FROM_ASSETS = "isrescopied"
    const val User_id = "User_id"
}
