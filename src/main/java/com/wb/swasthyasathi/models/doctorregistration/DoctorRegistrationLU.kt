package com.wb.swasthyasathi.models.doctorregistration

import com.google.gson.annotations.SerializedName

/**
 * Dropdown lookup lists for doctor registration; property names must match the reply's field names
 * exactly, capitals included, unless a SerializedName gives the key.
 */
data class DoctorRegistrationLU(
    @SerializedName("DesignationOfDoctor")
    val designationOfDoctor: List<DesignationOfDoctor>,
    @SerializedName("Hospital")
    val hospital: List<GovtHospital>,
    val LatestQualification: List<LatestQualification>,
    val PvtHospital: List<PvtHospital>,
    val SpecialityOfDoctor: List<SpecialityOfDoctor>
)
