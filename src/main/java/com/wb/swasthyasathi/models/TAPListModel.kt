/*
 * Carries a list of ICA entries together with a message and a success flag.
 */
package com.wb.swasthyasathi.models

data class TAPListModel(
    val ICAList: List<ICA>,
    val message: String,
    val success: Boolean
)
