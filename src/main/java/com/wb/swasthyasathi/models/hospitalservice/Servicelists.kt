/*
 * Pairs a service code with its name; equality compares both strings.
 */
package com.wb.swasthyasathi.models.hospitalservice

data class Servicelists(
    val ServiceCode: String,
    val ServiceName: String
)
