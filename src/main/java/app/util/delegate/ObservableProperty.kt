/*
 * Acts as a property delegate that holds one untyped value. Reads return it, while a write stores
 * the new value only if canChange allows it, and then calls afterChange with the old and new
 * values.
 */
package app.util.delegate

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class ObservableProperty(private var value: Any?) :
    ReadWriteProperty<Any?, Any?> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, newValue: Any?) {
        val oldValue = this.value
        // canChange returns true unless a subclass overrides it; a false result leaves the value
        // as it was and skips afterChange.
        if (canChange(property, oldValue, newValue)) {
            this.value = newValue
            afterChange(property, oldValue, newValue)
        }
    }

    protected open fun canChange(
        property: KProperty<*>,
        oldValue: Any?,
        newValue: Any?
    ): Boolean {
        return true
    }

    protected abstract fun afterChange(
        property: KProperty<*>,
        oldValue: Any?,
        newValue: Any?
    )

    override fun toString() =
        "ObservableProperty(value=$value)"
}
