/*
 * Sets the value and notifies observers even when the value did not change.
 */
package com.melsavia.bankpocztowy.extensions

import androidx.databinding.ObservableBoolean

fun ObservableBoolean.setAndNotify(value: Boolean) {
    set(value)
    notifyChange()
}
