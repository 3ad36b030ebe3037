/*
 * EditText whose constructor sets the regular Roboto font, loaded from the app's assets, as its
 * typeface.
 */
package com.wb.swasthyasathi.UiHelper

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.EditText

data class RobotoRegularEditText(
    @get:JvmName("getContext_")
    val context: Context?,
    val attrs: AttributeSet?
): EditText(context, attrs) {

    // initialize font from assets
    init {
        // A null context fails here with NullPointerException, so the view is never built.
        typeface = Typeface.createFromAsset(context!!.assets, "fonts/roboto_regular.ttf")
    }
}
