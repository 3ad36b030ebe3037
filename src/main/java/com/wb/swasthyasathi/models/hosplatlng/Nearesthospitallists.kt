/*
 * Holds one hospital's code and name with its latitude and longitude as Double values.
 */
package com.wb.swasthyasathi.models.hosplatlng

data class Nearesthospitallists(
    val HospitalCode: String,
    val HospitalName: String,
    val NewLatitude: Double,
    val NewLongitude: Double
)
