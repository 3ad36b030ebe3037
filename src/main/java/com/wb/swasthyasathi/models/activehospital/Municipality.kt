/*
 * Pairs a municipality's identifier with its name, both as strings.
 */
package com.wb.swasthyasathi.models.activehospital

data class Municipality(
    val MUNICIPALITY_ID: String,
    val MUNICIPALITY_NAME: String
)
