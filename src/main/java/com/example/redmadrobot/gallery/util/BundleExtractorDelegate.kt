/*
 * Computes a delegated property from its owner on first read and caches it; assigning the property
 * replaces the cached value without calling the initializer.
 */
package com.example.redmadrobot.gallery.util

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BundleExtractorDelegate<R, T>(private val initializer: (R) -> T) :
    ReadWriteProperty<R, T> {

    private var value: Any? = EMPTY

    override fun setValue(thisRef: R, property: KProperty<*>, value: T) {
        this.value = value
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(
        thisRef: R,
        property: KProperty<*>
    ): T {
        // The private EMPTY marker, rather than null, marks the unset state, so a null from the
        // initializer is cached and not recomputed.
        if (value == EMPTY) {
            value = initializer(thisRef)
        }
        return value as T
    }

    /**
     * Used as initial value to mark property as uninitialized.
     */
    private object EMPTY
}
