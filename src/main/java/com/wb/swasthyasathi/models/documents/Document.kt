/*
 * Holds one document record; its date and path stay plain, unparsed strings.
 */
package com.wb.swasthyasathi.models.documents

data class Document(
    val id: Int,
    val name: String,
    val type: String,
    val date: String,
    val path: String,
)
