/*
 * Carries a list of Document records, plus a message and a success flag.
 */
package com.wb.swasthyasathi.models.documents

data class DocumentListResponse(
    val message: String,
    val nearesthospitallists: List<Document>,
    val success: Boolean
)
