/*
 * Pairs a success flag and a message with a list of ContactType entries.
 */
package com.wb.swasthyasathi.models.teams

data class DepartmentResponse(
    val ContactType: List<ContactType>,
    val message: String,
    val success: Boolean
)
