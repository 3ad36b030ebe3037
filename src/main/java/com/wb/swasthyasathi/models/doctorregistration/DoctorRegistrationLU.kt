package com.wb.swasthyasathi.models.doctorregistration

/**
 * Dropdown lookup lists for doctor registration; property names must match the reply's field names
 * exactly, capitals included.
 */
data class DoctorRegistrationLU(
    val DesignationOfDoctor: List<DesignationOfDoctor>,
    val Hospital: List<GovtHospital>,
    val LatestQualification: List<LatestQualification>,
    val PvtHospital: List<PvtHospital>,
    val SpecialityOfDoctor: List<SpecialityOfDoctor>
)
