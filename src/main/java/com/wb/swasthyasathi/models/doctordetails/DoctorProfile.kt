/*
 * Pairs one doctor's personal details with the list of hospitals they are attached to.
 */
package com.wb.swasthyasathi.models.doctordetails

data class DoctorProfile(
    val DoctoProfileDetails: DoctoProfileDetails,
    val HospitalAttached: List<HospitalsAttach>
)
