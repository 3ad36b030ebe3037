/*
 * Pairs a hospital code with its name; no serialization annotations.
 */
package com.wb.swasthyasathi.models

data class Hospitals(
    val HospitalCode: String,
    val HospitalName: String
)
