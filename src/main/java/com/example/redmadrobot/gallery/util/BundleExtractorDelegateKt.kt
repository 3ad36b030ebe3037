/*
 * Reads typed values out of a Bundle, lazily as a Fragment argument delegate backed by
 * BundleExtractorDelegate or directly from a possibly null Bundle, falling back to defaultValue
 * when the key is missing.
 */
@file:JvmName("BundleExtractorDelegateKt")

package com.example.redmadrobot.gallery.util

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty

inline fun <reified T> argument(key: String, defaultValue: T? = null): ReadWriteProperty<Fragment, T> =
    BundleExtractorDelegate { thisRef: Fragment ->
        val value = thisRef.arguments?.get(key) ?: defaultValue
        // The reified is T? check lets a matching value or a null through, while a stored value of
        // another type throws ClassCastException.
        if (value is T?) {
            value as T
        } else {
            throw ClassCastException("Property $key has different class type.")
        }
    }

inline fun <reified T> Bundle?.extractFromBundle(
    key: String,
    defaultValue: T? = null
): T {
    // A null receiver and a missing key are treated alike: both use defaultValue.
    val value = this?.get(key) ?: defaultValue
    return if (value is T?) {
        value as T
    } else {
        throw ClassCastException("Property $key has different class type.")
    }
}
