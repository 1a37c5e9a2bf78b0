/*
 * Clears focus and hides the keyboard when a touch starts outside the focused EditText.
 */
@file:JvmName("TouchExtensionsKt")

package com.melsavia.bankpocztowy.extensions

import android.app.Activity
import android.graphics.Rect
import android.view.MotionEvent
import android.widget.EditText
import com.melsavia.bankpocztowy.utils.KeyboardUtils

fun Activity.clearFocusOnOutsideTouch(event: MotionEvent) {
    if (event.action == MotionEvent.ACTION_DOWN) {
        (currentFocus as? EditText)?.apply {
            val outRect = Rect()
            getGlobalVisibleRect(outRect)

            // Compares the raw touch point with the visible rect of the field, so a tap inside the
            // field keeps both focus and the keyboard.
            if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                clearFocus()
                KeyboardUtils.hideKeyboardFrom(this@clearFocusOnOutsideTouch, this)
            }
        }
    }
}
