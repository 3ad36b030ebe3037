/*
 * Holds a department's id and name as strings, and both fields are mutable vars.
 */
package com.wb.swasthyasathi.models.teams

data class Department(
    var departmentid: String,
    var departmentname: String
)
