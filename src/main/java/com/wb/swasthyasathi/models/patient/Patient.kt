/*
 * Read-only record of a patient's id, name, age and address.
 */
package com.wb.swasthyasathi.models.patient

data class Patient(
    val id: Int,
    val name: String,
    val age: Int,
    val address: String
)
