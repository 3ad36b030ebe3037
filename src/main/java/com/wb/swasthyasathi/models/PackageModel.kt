/*
 * Wraps a package response; Gson fills packages from the PackageMaster key, and that list may be
 * null.
 */
package com.wb.swasthyasathi.models

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class PackageModel(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String,
    @SerializedName("PackageMaster")
    val packages: ArrayList<Packages>?
)
