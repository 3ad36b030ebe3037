/*
 * Holds one officer's appointment, name, designation, office address and phone, keyed by an
 * integer id.
 */
package com.wb.swasthyasathi.models.rti

data class RtiData(
    val appointed_as: String,
    val id: Int,
    val name_of_officer: String,
    val office_address: String,
    val officer_designation: String,
    val phone_number: String
)
