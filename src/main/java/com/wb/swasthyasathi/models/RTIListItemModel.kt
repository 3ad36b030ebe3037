/*
 * Gson fills this RTI list reply with a success flag, a message and a "rtiitems" list that may be
 * null.
 */
package com.wb.swasthyasathi.models

import com.google.gson.annotations.SerializedName

data class RTIListItemModel(

    @field:SerializedName("success")
    val success: Boolean,

    @field:SerializedName("message")
    val message: String,

    @field:SerializedName("rtiitems")
    val rtiitems :ArrayList<RTIListItem>?,
)
