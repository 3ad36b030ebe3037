/*
 * Holds a package category code and its procedures as one String.
 */
package com.wb.swasthyasathi.models

import com.google.gson.annotations.SerializedName

data class Packages(
    @SerializedName("PackageCategoryCode")
    val PackageCategoryCode: String,
    @SerializedName("Procedures")
    val procedures: String
)
