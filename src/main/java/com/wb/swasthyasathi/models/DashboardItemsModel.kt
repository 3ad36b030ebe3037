/*
 * Dashboard tile data, where ImageUrl holds an Int rather than a text URL.
 */
package com.wb.swasthyasathi.models

data class DashboardItemsModel(
    val id: String,
    val ImageUrl: Int,
    val Title: String
)
