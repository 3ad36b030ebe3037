/*
 * Status string plus a list of preauth count records from this package.
 */
package com.wb.swasthyasathi.models.accounts.preauth

data class preAuthResponse(
    val Data: List<Data>,
    val Status: String
)
