/*
 * Holds a form value, revalidates it on every change and hides the resulting error until the user
 * has left the field once or markTouched is called.
 */
package com.melsavia.bankpocztowy.validator

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.melsavia.bankpocztowy.extensions.setAndNotify

class ValidationField(private val validator: (Any?) -> Int) {
    private val touched = ObservableBoolean()
    /**
     * touched is passed as a dependency, so flipping it re-notifies value and reruns validation.
     */
    val value = ObservableField<Any>(touched)

    // Reports an error only once the field has been touched.
    val error = object : ObservableInt() {
        override fun get(): Int {
            return if (touched.get()) super.get() else 0
        }
    }
    val shouldFocus = ObservableBoolean()

    init {
        value.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                error.set(validator.invoke(value.get()))
                // notifyChange makes listeners re-read the masked error even when the stored code
                // did not change.
                error.notifyChange()
                if (error.get() != 0) shouldFocus.setAndNotify(true)
            }
        })
    }

    fun onFocusChanged(hasFocus: Boolean) {
        if (!hasFocus && !touched.get()) touched.set(true)
    }

    fun markTouched() {
        touched.setAndNotify(true)
    }

    fun requireValue(): Any = value.get()!!

    /**
     * An untouched field reads error 0, so it reports valid.
     */
    fun isValidated(): Boolean = error.get() == 0

    fun setDefault(defaultValue: Any?) = value.set(defaultValue)

}
