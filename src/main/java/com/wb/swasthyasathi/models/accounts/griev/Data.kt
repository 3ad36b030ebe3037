/*
 * Immutable holder for one integer total of registered grievances.
 */
package com.wb.swasthyasathi.models.accounts.griev

data class Data(
    val TotalGrivanceRegistered: Int
)
