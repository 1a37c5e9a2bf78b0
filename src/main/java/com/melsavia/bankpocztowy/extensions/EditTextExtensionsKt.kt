/*
 * Adds EditText behaviours: moving the cursor to the end on focus, running a callback on the
 * keyboard's done key, and amount entry. For amounts, a TextWatcher saves the text and cursor
 * before each edit and restores them when the validators refuse the edit. It then turns dots into
 * commas and reports the text through onValueChange. Leaving focus or any editor action reformats
 * the number to two decimals and reports through onFormatResult whether that worked. The view
 * holds one focus listener and one editor action listener, so the setup call made last replaces
 * the listeners set by earlier ones.
 */
package com.melsavia.bankpocztowy.extensions

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.melsavia.bankpocztowy.validator.TextValidators
import java.text.DecimalFormat

fun EditText.setCursorAtTheEndOnFocus() {
    setOnFocusChangeListener { view, hasFocus -> moveCursorToEnd(this, view, hasFocus) }
}

private fun moveCursorToEnd(editText: EditText, view: View, hasFocus: Boolean) {
    if (hasFocus) {
        editText.setSelection(editText.text.length)
    }
}

fun EditText.setOnImeDoneAction(action: ImeAction, onClick: () -> Unit) {
    when (action) {
        ImeAction.DONE -> {
            imeOptions = EditorInfo.IME_ACTION_DONE
            setOnEditorActionListener { view, actionId, event ->
                return@setOnEditorActionListener onImeDoneAction(action, onClick, view, actionId, event)
            }
        }
    }
}

private fun onImeDoneAction(action: ImeAction, onClick: () -> Unit, view: TextView, actionId: Int, event: KeyEvent?): Boolean {
    return when (action) {
        ImeAction.DONE -> {
            // Returns true, consuming the event, only for the done action; any other action id
            // returns false so default handling continues.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onClick.invoke()
                true
            } else
                false
        }
    }
}

fun EditText.setAmountInputFormatting(
        validateZeros: Boolean = false,
        onFocusChanged: ((Boolean) -> Unit)? = null,
        onValueChange: ((String) -> Unit)? = null,
        onFormatResult: ((Boolean) -> Unit)? = null
) {
    // Pads to two decimals: 12.5 becomes 12.50 and 3 becomes 3.00; the separator symbol follows
    // the default locale.
    val format = DecimalFormat("0.00")
    // Cleared while the watcher calls setText itself, so those calls neither re-run validation nor
    // overwrite the saved snapshot.
    var textChangeEnabled = true

    setOnFocusChangeListener { view, hasFocus -> onAmountFocusChanged(this, onFocusChanged, onFormatResult, format, view, hasFocus) }
    setOnEditorActionListener { view, actionId, event -> onAmountEditorAction(this, onFormatResult, format, view, actionId, event) }
    addTextChangedListener(object : TextWatcher {

        // Text before the latest edit, which revertText puts back.
        var previousValue = ""

        var cursorPosition = 0

        // Assigning calls onValueChange only when the value differs from the one last assigned.
        var currentText by TextChangeProperty("", onValueChange)

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            if (textChangeEnabled) {
                previousValue = s?.toString() ?: ""
                cursorPosition = selectionStart
            }
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(editable: Editable?) {
            if (textChangeEnabled) {
                textChangeEnabled = false
                // With validateZeros the text must pass isAmountWithZeros and then isAmount, and
                // failing either restores the snapshot; without it, only isAmount is checked.
                if (validateZeros && !TextValidators.isAmountWithZeros(editable?.toString() ?: "")) {
                    revertText()
                } else if (!TextValidators.isAmount(editable?.toString() ?: "")) {
                    revertText()
                }
                // Also runs after a revert, reading whatever text the view now holds.
                normalizeDecimalSeparator(text.toString())
                textChangeEnabled = true
            }
        }

        private fun normalizeDecimalSeparator(s: String) {
            if (s.contains(".")) {
                val curPos = selectionStart
                // Every dot becomes a comma, so 12.5 shows as 12,5; the length is unchanged, so
                // the old cursor position stays valid.
                val containsDot = s.replace(".", ",")
                currentText = containsDot
                setText(containsDot)
                setSelection(curPos)
            } else {
                currentText = s
            }
        }

        private fun revertText() {
            setText(previousValue)
            currentText = previousValue
            setSelection(cursorPosition)
        }
    })
}

private fun onAmountFocusChanged(editText: EditText, onFocusChanged: ((Boolean) -> Unit)?, onFormatResult: ((Boolean) -> Unit)?, format: DecimalFormat, view: View, hasFocus: Boolean) {
    if (!hasFocus) {
        formatAmount(editText, onFormatResult, format)
    } else {
        editText.setSelection(editText.text.length)
    }

    onFocusChanged?.invoke(hasFocus)
}

private fun onAmountEditorAction(editText: EditText, onFormatResult: ((Boolean) -> Unit)?, format: DecimalFormat, view: TextView, actionId: Int, event: KeyEvent?): Boolean {
    formatAmount(editText, onFormatResult, format)
    // Returning false leaves the action to default handling after formatting.
    return false
}

private fun formatAmount(text: EditText, onFormatResult: ((Boolean) -> Unit)?, format: DecimalFormat) {
    try {
        // Commas go back to dots for parsing: 12,5 parses as 12.5 and is shown as 12.50. Setting
        // the text goes through the watcher, which turns any dot into a comma.
        text.setText(format.format(text.text.toString().replace(",", ".").toDouble()))
        text.setSelection(text.text.length)
        onFormatResult?.invoke(true)
    } catch (e: Exception) {
        onFormatResult?.invoke(false)
    }
}
