/*
 * Pairs a district's identifier with its name, both kept as strings.
 */
package com.wb.swasthyasathi.models.activehospital

data class Districts(
    val DISTRICT_ID: String,
    val DISTRICT_NAME: String
)
