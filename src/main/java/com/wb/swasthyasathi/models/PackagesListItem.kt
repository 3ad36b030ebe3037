/*
 * Holds one package entry mapped by Gson from snake_case keys; package_amount stays a String, so
 * callers must convert it before doing arithmetic.
 */
package com.wb.swasthyasathi.models

import com.google.gson.annotations.SerializedName

data class PackagesListItem(
    @SerializedName("id")
    val id: Int,
    @SerializedName("package_id")
    val package_id: String,
    @SerializedName("package_name")
    val package_name: String,
    @SerializedName("package_amount")
    val package_amount: String,
    @SerializedName("package_procedure")
    val package_procedure: String
)
