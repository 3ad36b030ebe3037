/*
 * Holds one feedback entry; its two dates are kept as plain strings.
 */
package com.wb.swasthyasathi.models.feedback

data class Fedback(
    val Answer: String,
    val DateOfSending: String,
    val DateofReplay: String,
    val Id: Int,
    val LOCATION: String,
    val Question: String,
    val RESPONSE: String,
    val SenderName: String
)
