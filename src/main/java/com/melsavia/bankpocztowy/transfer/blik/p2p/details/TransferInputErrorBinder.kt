/*
 * Maps a transfer input error type to the error text on a TextInputLayout. JvmName makes Java
 * callers see these functions on a class named TransferInputErrorBinder.
 */
@file:JvmName("TransferInputErrorBinder")

package com.melsavia.bankpocztowy.transfer.blik.p2p.details

import app.binding.setErrorResource
import com.google.android.material.textfield.TextInputLayout
import pl.envelobank.aplikacja.R

fun TextInputLayout.showError(
    errorType: BindableState.ErrorType?
) {
    // Each listed error type shows its own string resource through setErrorResource.
    when (errorType) {
        BindableState.ErrorType.EMPTY_FIELD -> setErrorResource(
            R.string.empty_field
        )
        BindableState.ErrorType.INVALID_AMOUNT -> setErrorResource(
            R.string.incorrect_amount
        )
        BindableState.ErrorType.AMOUNT_FUNDS_EXCEEDED -> setErrorResource(
            R.string.incorrect_amount_funds_exceeded
        )
        BindableState.ErrorType.EMPTY_FIELD_SHORT -> setErrorResource(
            R.string.enter
        )
        BindableState.ErrorType.INVALID_CHARACTERS -> setErrorResource(
            R.string.transfer_special_chars_error
        )
        else -> {
            // Reached for null and for any error type not listed above. It clears the text and
            // also disables the error area, so no space stays reserved under the field.
            error = null
            isErrorEnabled = false
        }
    }
}
