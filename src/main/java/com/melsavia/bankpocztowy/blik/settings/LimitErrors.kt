/*
 * Shows the error text that matches a LimitData error type on a text input layout.
 */
package com.melsavia.bankpocztowy.blik.settings

import app.binding.setErrorResource
import com.google.android.material.textfield.TextInputLayout
import pl.envelobank.aplikacja.R

fun TextInputLayout.showLimitError(errorType: LimitData.ErrorType?) {
    when (errorType) {
        LimitData.ErrorType.MAX_LIMIT_REACHED -> setErrorResource(
            R.string.blik_settings_limits_max_reached
        )
        LimitData.ErrorType.MIN_LIMIT_NOT_REACHED -> setErrorResource(
            R.string.blik_settings_limits_min_not_reached
        )
        LimitData.ErrorType.EMPTY_FIELD -> setErrorResource(
            R.string.empty_field
        )
        else -> {
            // NONE and null both end up here. The error text is removed and error display is
            // turned off.
            error = null
            isErrorEnabled = false
        }
    }
}
