/*
 * Pairs a block's code with its name, both as plain strings.
 */
package com.wb.swasthyasathi.models.activehospital

data class Blocks(
    val BlockCode: String,
    val BlockName: String
)
