/*
 * Grievance reply carrying status, message and two totals, kept as strings.
 */
package com.wb.swasthyasathi.models.accounts.griev

data class grivanceResponse(
    val Status: String,
    val Message: String,
    val TotalGrivance_UnResolved_Registered: String,
    val TotalGrivanceRegistered: String
)
