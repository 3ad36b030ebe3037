/*
 * Card balance reply, where the balance is text mapped from the Balance key.
 */
package com.wb.swasthyasathi.models.cardbalance

import com.google.gson.annotations.SerializedName

data class CardbalanceResponse(
    @SerializedName("Balance")
    val balance: String,
    val message: String,
    val success: Boolean
)
