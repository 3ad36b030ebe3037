/*
 * Holds a department type's name, its integer Type_Id and an integer DepartmentOrder.
 */
package com.wb.swasthyasathi.models.teams

data class ContactType(
    val DepartmentOrder: Int,
    val DepartmentTypeName: String,
    val Type_Id: Int
)
