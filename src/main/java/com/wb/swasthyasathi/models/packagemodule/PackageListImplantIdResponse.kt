/*
 * Wraps a list of PackageDetailslistImplantId rows with page and record counts, group and implant
 * ids, a note, a message and a success flag.
 */
package com.wb.swasthyasathi.models.packagemodule

data class PackageListImplantIdResponse(
    val Groupid: Int,
    val ImplantsId: Int,
    val Note: String,
    val PackageCategoryCode: String,
    val message: String,
    val no_of_record: Int,
    val packageDetailslist: List<PackageDetailslistImplantId>,
    val page_number: Int,
    val record_per_page: Int,
    val success: Boolean
)
