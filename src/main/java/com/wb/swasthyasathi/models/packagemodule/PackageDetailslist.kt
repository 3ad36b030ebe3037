/*
 * Holds one package row; every field, even Amount and SrNo, is a String.
 */
package com.wb.swasthyasathi.models.packagemodule

data class PackageDetailslist(
    val Amount: String,
    val PackageCategoryCode: String,
    val PackageId: String,
    val PackageName: String,
    val Procedures: String,
    val SrNo: String
)
