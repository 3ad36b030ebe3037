/*
 * Holds one team member's record as an immutable value with no logic of its own, so any ordering
 * or role handling happens in whatever code reads these properties.
 */
package com.wb.swasthyasathi.models.teams

/**
 * Every parameter is a val, so equality, hashCode, toString and copy cover all thirty properties;
 * those typed Any have no compile-time type, so readers must check or cast them.
 */
data class TeamMembers(
    val Company_Name: Any,
    val ConfirmPassword: Any,
    val Contact_No: String,
    val Created_Date: Any,
    val DepartmentType: String,
    val District: Any,
    val Email_Id: String,
    val First_Name: Any,
    val FullName: String,
    val ISA: Any,
    val Id: Int,
    val IsActive: Any,
    val IsLogin_Required: Any,
    val Last_Name: Any,
    val OfficeAddress: Any,
    val OfficeName: Any,
    val Password: Any,
    val Profile_Pic: String,
    val RoleName: String,
    val SCSP: Any,
    val TPA: Any,
    val Type_Id: Any,
    val UserName: Any,
    val UserOrder: Int,
    val User_Info: String,
    val departmentOrder: Int,
    val edit: Any,
    val gender: Any,
    val role_id: Int,
    val userid: Int
)
