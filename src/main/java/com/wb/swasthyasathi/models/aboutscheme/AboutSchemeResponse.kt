/*
 * Wraps a list of scheme title and description entries with a message and success flag.
 */
package com.wb.swasthyasathi.models.aboutscheme

data class AboutSchemeResponse(

    val AboutSchemesdatas: List<AboutSchemesdata>,
    val message: String,
    val success: Boolean
)
