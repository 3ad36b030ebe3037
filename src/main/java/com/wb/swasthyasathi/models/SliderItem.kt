/*
 * Holds a single URL string that stays mutable, so callers can reassign it.
 */
package com.wb.swasthyasathi.models

data class SliderItem(
    var uRL:String
)
