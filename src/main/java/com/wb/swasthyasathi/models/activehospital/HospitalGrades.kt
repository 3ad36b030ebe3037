/*
 * Pairs a hospital grade's identifier with its name, both as strings.
 */
package com.wb.swasthyasathi.models.activehospital

data class HospitalGrades(
    val Grade_Id: String,
    val Grade_Name: String
)
