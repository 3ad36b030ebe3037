/*
 * Pairs a ward ID with its name, both kept as strings without any SerializedName remapping.
 */
package com.wb.swasthyasathi.models.activehospital

data class Wards(
    val WARD_ID: String,
    val WARD_NAME: String
)
