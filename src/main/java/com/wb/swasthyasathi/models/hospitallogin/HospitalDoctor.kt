/*
 * Holds one doctor entry as an id and name, both strings.
 */
package com.wb.swasthyasathi.models.hospitallogin

data class HospitalDoctor(
    val Doctor_Id: String,
    val Doctor_Name: String
)
