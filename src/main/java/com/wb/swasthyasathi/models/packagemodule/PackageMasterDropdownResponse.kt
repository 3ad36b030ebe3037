/*
 * Wraps a list of PackageMaster entries with a success flag and message.
 */
package com.wb.swasthyasathi.models.packagemodule

data class PackageMasterDropdownResponse(
    val PackageMaster: List<PackageMaster>,
    val message: String,
    val success: Boolean
)
