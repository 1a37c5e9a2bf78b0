/*
 * Data-binding adapter for the errorText attribute that turns an ErrorType into the message shown
 * by a TextInputLayout. Each listed error type shows its own string resource through
 * setErrorResource, while null or any other value, such as NONE, removes the error.
 */
@file:JvmName("TextInputErrorBinder")

package com.melsavia.bankpocztowy.transfers.topup.details

import androidx.databinding.BindingAdapter
import app.binding.setErrorResource
import com.google.android.material.textfield.TextInputLayout
import pl.envelobank.aplikacja.R

@BindingAdapter("errorText")
fun TextInputLayout.setErrorFromType(errorType: ErrorType?) {
    when (errorType) {
        ErrorType.EMPTY_FIELD -> {
            setErrorResource(R.string.empty_field)
        }
        ErrorType.INVALID_NUMBER -> {
            setErrorResource(R.string.topup_operator_data_error)
        }
        ErrorType.NUMBER_WAS_CUT -> {
            setErrorResource(R.string.topup_number_was_cut)
        }
        ErrorType.INVALID_EMAIL -> {
            setErrorResource(R.string.send_event_to_calendar_incorrect_email_msg)
        }
        ErrorType.AMOUNT_NOT_IN_RANGE -> {
            setErrorResource(R.string.incorrect_amount)
        }
        ErrorType.INVALID_CHARACTERS -> {
            setErrorResource(R.string.transfer_special_chars_error)
        }
        else -> {
            // Both the text and the enabled flag are reset, so a field that goes back to valid
            // shows no leftover error state.
            error = null
            isErrorEnabled = false
        }
    }
}
