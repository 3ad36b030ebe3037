/*
 * Holds a version string, an active flag and a message.
 */
package com.wb.swasthyasathi.models

data class Appversion(
    val Appversion: String,
    val Isactive: Boolean,
    val Message: String
)
