/*
 * Immutable record of five integer preauth counts: approved, document-required, total, rejected,
 * pending.
 */
package com.wb.swasthyasathi.models.accounts.preauth

data class Data(
    val ApprovedPreauth: Int,
    val DocumentRequired: Int,
    val TotalPreauth: Int,
    val RejectedPreauth: Int,
    val PendingPreauth: Int
)
