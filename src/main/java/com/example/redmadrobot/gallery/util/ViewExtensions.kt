/*
 * Converts density-independent pixels to pixels with the view's display metrics, so 10dp at
 * density 2.0 gives 20f.
 */
package com.example.redmadrobot.gallery.util

import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View

fun View.dpToPx(dp: Float): Float {
    return dpToPx(resources.displayMetrics, dp)
}

private fun dpToPx(displayMetrics: DisplayMetrics, dp: Float): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics)
}
