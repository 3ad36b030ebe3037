/*
 * Button that applies the regular Roboto font, loaded from the app's assets, when it is
 * constructed.
 */
package com.wb.swasthyasathi.UiHelper

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.Button

data class RobotoRegularButton(
    @get:JvmName("getContext_")
    val context: Context?,
    val attrs: AttributeSet?
): Button(context, attrs) {

    // initialize font from assets
    init {
        // This runs after Button's constructor, so it replaces any typeface set through XML
        // attributes.
        typeface = Typeface.createFromAsset(context!!.assets, "fonts/roboto_regular.ttf")
    }
}
