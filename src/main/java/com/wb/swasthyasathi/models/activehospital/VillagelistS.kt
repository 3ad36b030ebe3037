/*
 * Gson maps the JSON keys VillageCode and VillageName onto these two properties.
 */
package com.wb.swasthyasathi.models.activehospital

import com.google.gson.annotations.SerializedName

data class VillagelistS(
    @SerializedName("VillageCode")
    val villagelistSCode: String,
    @SerializedName("VillageName")
    val villagelistSName: String
)
