/*
 * Applies a transform to a MutableLiveData's current value, either directly or posted to the main
 * thread.
 */
package com.melsavia.bankpocztowy.extensions

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData

fun <T> MutableLiveData<T>.postUpdatedValue(update: (T) -> T) {
    val previousValue: T? = this.value
    previousValue ?: throw IllegalArgumentException("Required value was null.")
    // The value is read again when the posted update runs on the main thread, so updateValue can
    // still throw there if it became null.
    Handler(Looper.getMainLooper()).post { updateValue(update) }
}

fun <T> MutableLiveData<T>.updateValue(update: (T) -> T) {
    val previousValue: T? = this.value
    value = previousValue
            ?.run(update)
            ?: throw IllegalArgumentException("Required value was null.")
}
