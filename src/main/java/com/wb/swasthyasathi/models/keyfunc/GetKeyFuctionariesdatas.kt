/*
 * Wraps a list of KeyFunctionariedata records with a message string and a success flag.
 */
package com.wb.swasthyasathi.models.keyfunc

data class GetKeyFuctionariesdatas(
    val KeyFunctionariedatas: List<KeyFunctionariedata>,
    val message: String,
    val success: Boolean
)
