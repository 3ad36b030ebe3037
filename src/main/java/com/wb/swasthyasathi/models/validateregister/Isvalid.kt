/*
 * Holds the validity result inside a registration check reply: an integer validity flag, status
 * code and two messages.
 */
package com.wb.swasthyasathi.models.validateregister

data class Isvalid(
    val ErrorMessage: String,
    val IsValid: Int,
    val Message: String,
    val StatusCode: Int
)
