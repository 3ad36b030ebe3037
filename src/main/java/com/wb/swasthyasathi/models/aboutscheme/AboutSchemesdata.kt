/*
 * One scheme entry: a title and its description text.
 */
package com.wb.swasthyasathi.models.aboutscheme

data class AboutSchemesdata(
    val Description: String,
    val Title: String
)
