/*
 * Groups an ICAMaster list with an untyped mode and its name.
 */
package com.wb.swasthyasathi.models

data class ICA(
    val ICAMaster: List<ICAMaster>,
    val SwasthaSathiMode: Any,
    val SwasthaSathiModeName: String
)
