/*
 * Property delegate for a non-null value that can be assigned exactly once. A null backing field
 * marks the unset state: reading before assignment and assigning a second time both throw
 * IllegalStateException.
 */
package com.pelnono.base.extensions

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * @explain  Not null property delegate, but can be initialized only once
 */
private class NotNullSingleValue<T : Any>() : ReadWriteProperty<Any?, T> {
    private var value: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = value
        ?: throw IllegalStateException("not initialized")

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        if (this.value != null) throw IllegalStateException("already initialized")
        this.value = value
    }
}
