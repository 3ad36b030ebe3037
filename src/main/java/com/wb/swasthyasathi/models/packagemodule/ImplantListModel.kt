/*
 * Holds an implant's name and its Ids value, both kept as plain strings.
 */
package com.wb.swasthyasathi.models.packagemodule

data class ImplantListModel(
    val ImplantsName: String,
    val Ids: String
)
