/*
 * Groups the users of one department under its id and name.
 */
package com.wb.swasthyasathi.models.teams

data class Userlistby(
    val UserMaster: List<UserMaster>,
    val departmentid: Int,
    val departmentname: String
)
