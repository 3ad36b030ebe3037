/*
 * Carries the same message and success flag, plus a status code held as text.
 */
package com.wb.swasthyasathi.models

data class SimpleResponse2(
    val message:String,
    val success:Boolean,
    val statusCode:String
)
