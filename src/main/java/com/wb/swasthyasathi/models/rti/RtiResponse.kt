/*
 * Pairs a success flag and a message with a list of RtiData entries.
 */
package com.wb.swasthyasathi.models.rti

data class RtiResponse(
    val message: String,
    val rti_data: List<RtiData>,
    val success: Boolean
)
