/*
 * Holds one row of Cost, Description, Id and SrNo, all stored as strings.
 */
package com.wb.swasthyasathi.models.packagemodule

data class PackageDetailslistImplantId(
    val Cost: String,
    val Description: String,
    val Id: String,
    val SrNo: String
)
