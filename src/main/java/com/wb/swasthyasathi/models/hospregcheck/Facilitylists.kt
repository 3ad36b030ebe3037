/*
 * Holds one facility's address, contact, licence, capacity and approval details as a data class
 * with read-only, value-compared properties.
 */
package com.wb.swasthyasathi.models.hospregcheck

/**
 * All fields are non-null Strings except Id, an Int, and HospitalCode, typed Any.
 */
data class Facilitylists(
    val Address1: String,
    val Address2: String,
    val ApprovedSnaStatus: String,
    val BadCapacity: String,
    val CELicenceValidUpto: String,
    val DistrictCode: String,
    val EmailId: String,
    val HospitalCode: Any,
    val HospitalRegistrationNo: String,
    val HospitalTypecode: String,
    val IC_TPA_ApproveStatus: String,
    val Id: Int,
    val LandPhone: String,
    val Mobile: String,
    val OwnnerName: String,
    val PinCode: String,
    val districtName: String,
    val hospital_name: String,
    val type: String
)
