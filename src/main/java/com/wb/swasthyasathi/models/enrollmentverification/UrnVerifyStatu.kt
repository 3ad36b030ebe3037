/*
 * Holds one verification status row; all eight fields, including the issuance date-time, are kept
 * as Strings.
 */
package com.wb.swasthyasathi.models.enrollmentverification

data class UrnVerifyStatu(
    val CARDSTATUS: String,
    val DISTRICT: String,
    val EMPLOYEECATEGORY: String,
    val GENDER: String,
    val INSUREDNAME: String,
    val ISSUANCEDATETIME: String,
    val MEMBERID: String,
    val URN: String
)
