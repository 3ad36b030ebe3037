/*
 * Holds one page of package details with a success flag, a message and paging counts (page number,
 * records per page, record total), all kept as strings.
 */
package com.wb.swasthyasathi.models.packagemodule

data class PackageListResponse(
    val Groupid: String,
    val ImplantsId: String,
    val Note: String,
    val PackageCategoryCode: String,
    val message: String,
    val no_of_record: String,
    val packageDetailslist: List<PackageDetailslist>,
    val page_number: String,
    val record_per_page: String,
    val success: Boolean
)
