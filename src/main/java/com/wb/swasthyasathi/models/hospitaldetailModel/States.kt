/*
 * Holds one hospital's record as an immutable value: address, coordinates, accreditation and
 * empanelment status, staff counts and contact details.
 */
package com.wb.swasthyasathi.models.hospitaldetailModel

/**
 * All forty-one properties are non-null with no defaults, so every constructor call must supply
 * each one. Counts, coordinates and dates are Strings, so callers parse them before arithmetic.
 * The four Any properties take any non-null type. Equality, hashCode, toString and copy are
 * generated over all properties.
 */
data class States(
    val Address1: String,
    val Address2: String,
    val CELicenceValidUpto: String,
    val CGHSAccreditedStatus: String,
    val CategoryOfTheHospital: String,
    val DateOfApprovalByIC: String,
    val DateOfAwardOfGradationByEmpanellementCommitteeOfSNA: Any,
    val DateOfForwardingByICForGradation: Any,
    val DateOfIssueOfLoginIDBySNA: String,
    val DateOfOnlineApplication: String,
    val DistrictName: String,
    val GeneralMedicineDental: Any,
    val HospitalName: String,
    val HospitalType: String,
    val LandPhoneNo: String,
    val Latitude: String,
    val Longitude: String,
    val NABHAccredited: String,
    val NameAndContactNumberOfTheGrievanceRedressalOfficer: Any,
    val NoOfInhouseAnaesthesist: String,
    val NoOfInhouseDoctors: String,
    val NoOfInhouseSpecialist: String,
    val NoOfNurses: String,
    val NoOfOtherStaff: String,
    val NoOfParamedicalStaff: String,
    val NoOfVisitingAnaesthetist: String,
    val NoOfVisitingConsultant: String,
    val OwnerAdministratorName: String,
    val OwnershipStatus: String,
    val PinCodePostal: String,
    val RSBYEmpanelmentStatus: String,
    val RSBYHospitalCode: String,
    val RegisteredEMailId: String,
    val RegisteredMobileNo: String,
    val STDCode: String,
    val SanctionedBedStrength: String,
    val SpecialityServicesAvailable: String,
    val SpicalCodeProvidedbySNA: String,
    val StateName: String,
    val SuperSpecialityServicesAvailable: String,
    val WBHSAccreditedStatus: String
)
