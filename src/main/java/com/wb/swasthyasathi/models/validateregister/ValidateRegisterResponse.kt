/*
 * Wraps a registration validation reply: the nested Isvalid result plus an overall message, status
 * code and success flag.
 */
package com.wb.swasthyasathi.models.validateregister

data class ValidateRegisterResponse(
    val Isvalid: Isvalid,
    val message: String,
    val statusCode: Int,
    val success: Boolean
)
