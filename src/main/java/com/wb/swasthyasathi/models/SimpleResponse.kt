/*
 * Carries a reply's message and success flag, which Gson matches by property name.
 */
package com.wb.swasthyasathi.models

data class SimpleResponse(
    val message:String,
    val success:Boolean
)
