/*
 * A String property delegate that calls onChange with the new value after each assignment that
 * changes it; assigning an equal value, or having a null callback, does nothing.
 */
package com.melsavia.bankpocztowy.extensions

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class TextChangeProperty(initialValue: String, private val onChange: ((String) -> Unit)?) : ObservableProperty<String>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: String, newValue: String) {
        if (oldValue != newValue) {
            onChange?.invoke(newValue)
        }
    }
}
