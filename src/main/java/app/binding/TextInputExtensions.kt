/*
 * Small extension helpers for text inputs. They cover a listener for Done or Enter, focus and
 * inactive colour applied only when their flag is true, and setting a TextInputLayout error from a
 * string resource.
 */
package app.binding

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import pl.envelobank.aplikacja.R

fun EditText.setOnEditorDoneListener(listener: ActionCallback) =
    setOnEditorActionListener { _, actionId, event ->
        if (event?.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) {
            listener.onAction()
        }
        // Returning false leaves the action unconsumed, so the default editor handling still runs
        // after the callback.
        false
    }

fun EditText.requestFocusIf(focus: Boolean) {
    if (focus) {
        requestFocus()
    }
}

fun TextInputLayout.setErrorResource(@StringRes errorMessageId: Int) {
    if (!isErrorEnabled) {
        isErrorEnabled = true
    }
    // A resource id of 0 clears the error text instead of loading a string.
    error = if (errorMessageId != 0) resources.getString(errorMessageId) else null
}

fun TextView.setInactiveColorIf(clickable: Boolean) {
    if (clickable) setTextColor(ContextCompat.getColor(context, R.color.inactive))
}
