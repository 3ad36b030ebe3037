/*
 * Holds a group's name and its Ids value, both kept as plain strings.
 */
package com.wb.swasthyasathi.models.packagemodule

data class GroupListModel(
    val GroupName: String,
    val Ids: String
)
