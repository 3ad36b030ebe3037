/*
 * Wraps the lists of users grouped by department with a success flag and a message.
 */
package com.wb.swasthyasathi.models.teams

data class UsersByDepartmentResponse(
    val message: String,
    val success: Boolean,
    val userlistby: List<Userlistby>
)
