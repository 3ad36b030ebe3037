/*
 * Holds one record as a Title string and a Description string.
 */
package com.wb.swasthyasathi.models.keyfunc

data class KeyFunctionariedata(
    val Description: String,
    val Title: String
)
