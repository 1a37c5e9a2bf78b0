/*
 * Activity helpers that hide the soft keyboard. hideKeyboard needs a focused view for its window
 * token and does nothing without one, while hideKeyboardFrom uses the token of the view passed in.
 */
package com.melsavia.bankpocztowy.helpers

import android.app.Activity
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat

fun Activity.hideKeyboard() = ContextCompat.getSystemService(this, InputMethodManager::class.java)?.let { manager ->
    currentFocus?.let { view -> manager.hideSoftInputFromWindow(view.windowToken, 0) }
}

fun Activity.hideKeyboardFrom(view: View) = ContextCompat.getSystemService(this, InputMethodManager::class.java)?.hideSoftInputFromWindow(view.windowToken, 0)
