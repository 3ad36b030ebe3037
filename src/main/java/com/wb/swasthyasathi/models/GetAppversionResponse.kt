/*
 * Pairs an Appversion value with the reply's success flag and message.
 */
package com.wb.swasthyasathi.models

data class GetAppversionResponse(
    val Appversion: Appversion,
    val message: String,
    val success: Boolean
)
