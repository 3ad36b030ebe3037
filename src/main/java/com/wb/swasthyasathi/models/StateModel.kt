/*
 * Gson fills this reply with a success flag, a message and a nullable list of States read from
 * "states".
 */
package com.wb.swasthyasathi.models

import com.google.gson.annotations.SerializedName

data class StateModel(

    @field:SerializedName("success")
    val success: Boolean,

    @field:SerializedName("message")
    val message: String,

    @field:SerializedName("states")
    val states :ArrayList<States>?,
)
