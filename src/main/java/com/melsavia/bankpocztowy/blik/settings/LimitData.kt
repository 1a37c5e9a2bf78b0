/*
 * Holds a limit input's text and error state for data binding, with the maximum fixed at
 * construction.
 */
package com.melsavia.bankpocztowy.blik.settings

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

/**
 * Only maxValue takes part in the data class's equals, hashCode and copy, because value and
 * errorType are declared in the body.
 */
data class LimitData(val maxValue: Int) : BaseObservable() {

    @get:Bindable
    var value: String = ""
        set(value) {
            if (value == field) return
            field = value
            notifyPropertyChanged(53)
        }

    @get:Bindable
    var errorType: ErrorType = ErrorType.NONE
        set(value) {
            if (value == field) return
            field = value
            notifyPropertyChanged(18)
        }

    enum class ErrorType {
        NONE,
        MAX_LIMIT_REACHED,
        MIN_LIMIT_NOT_REACHED,
        EMPTY_FIELD
    }
}
