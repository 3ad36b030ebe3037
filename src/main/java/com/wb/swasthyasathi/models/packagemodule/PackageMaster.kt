/*
 * Pairs a package category code with its procedures text, both plain strings.
 */
package com.wb.swasthyasathi.models.packagemodule

data class PackageMaster(
    val PackageCategoryCode: String,
    val Procedures: String
)
