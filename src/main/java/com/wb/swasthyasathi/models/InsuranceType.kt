/*
 * Pairs an insurance type's id and name, both held as strings.
 */
package com.wb.swasthyasathi.models

data class InsuranceType(
    val type_id:String,
    val type_name:String)
