package app.util.delegate

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty as h_2

/**
 * Holds one value. Assignments go through canChange first, and afterChange runs only for accepted
 * ones.
 */
abstract class ObservableProperty(private var value: Any?) :
    ReadWriteProperty<Any?, Any?> {

    override fun getValue(thisRef: Any?, property: h_2<*>): Any? {
        return value
    }

    override fun setValue(thisRef: Any?, property: h_2<*>, newValue: Any?) {
        // Captured before assignment so both hooks see the previous value.
        val oldValue = this.value
        if (canChange(property, oldValue, newValue)) {
            this.value = newValue
            afterChange(property, oldValue, newValue)
        }
    }

    /**
     * Accepts every change unless overridden; returning false leaves the stored value untouched.
     */
    protected open fun canChange(
        property: h_2<*>,
        oldValue: Any?,
        newValue: Any?
    ): Boolean {
        return true
    }

    protected abstract fun afterChange(
        property: h_2<*>,
        oldValue: Any?,
        newValue: Any?
    )

    override fun toString() =
        "ObservableProperty(value=$value)"
}
