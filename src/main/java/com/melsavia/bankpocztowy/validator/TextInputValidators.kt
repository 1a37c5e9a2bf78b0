/*
 * Validates form fields in two styles: TextInputLayout extensions that show or clear an error on
 * the layout and return whether the text passed, and plain functions that return a string resource
 * id for the first rule that failed. Rules run in order and stop at the first failure, so where
 * blankness is checked it is reported before any format rule is tried. The plain functions signal
 * success with 0 in some cases and with null in others.
 */
package com.melsavia.bankpocztowy.validator

import androidx.annotation.StringRes
import com.google.android.material.textfield.TextInputLayout
import com.melsavia.bankpocztowy.domain.utils.validator.TextValidationType
import com.melsavia.bankpocztowy.extensions.containsDigit
import com.melsavia.bankpocztowy.extensions.isPostalCode
import com.melsavia.bankpocztowy.extensions.isValidNip
import pl.envelobank.aplikacja.R
import app.validation.TextValidator
import java.util.Locale

fun TextInputLayout.validateBasic(): Boolean {
    return when {
        editText?.text.isNullOrBlank() -> {
            showError(R.string.text_input_validator_empty)
            false
        }
        // The elvis binds tighter than the comparison, so this reads (length ?: 0) < 3; for
        // example "ab" fails here while "abc" passes.
        editText?.text?.length ?: 0 < 3 -> {
            showError(R.string.text_input_validator_basic)
            false
        }
        else -> return clearError().let { true }
    }
}

fun emptyErrorRes(text: String?): Int = when {
            text.isNullOrBlank() -> R.string.text_input_validator_empty
            else -> 0 }

fun TextInputLayout.validatePostcode(): Boolean {
    return when {
        editText?.text.isNullOrBlank() -> {
            showError(R.string.text_input_validator_empty)
            false
        }
        !editText?.text.isPostalCode() -> {
            showError(R.string.text_input_validator_postcode)
            false
        }
        else -> return clearError().let { true }
    }
}

fun TextInputLayout.validateNumber(): Boolean {
    return when {
        editText?.text.isNullOrBlank() -> {
            showError(R.string.text_input_validator_empty)
            false
        }
        editText?.text.containsDigit().not() -> {
            showError(R.string.text_input_validator_number)
            false
        }
        else -> return clearError().let { true }
    }
}

fun TextInputLayout.validateNip(): Boolean {
    return when {
        editText?.text.isNullOrBlank() -> {
            showError(R.string.text_input_validator_empty)
            false
        }
        editText?.text.isValidNip().not() -> {
            showError(R.string.text_input_validator_nip)
            false
        }
        else -> return clearError().let { true }
    }
}

/**
 * Expects 5 to 8 digits only: "1234" gives the minimum message, "123456789" the maximum one and
 * "12a45" the digits one, while both hasSequence variants map to the same message.
 */
fun passwordErrorRes(text: String?): Int =
    when {
        text.isNullOrBlank() -> R.string.text_input_validator_empty
        text.length < 5 -> R.string.text_input_validator_pass_min
        text.length > 8 -> R.string.text_input_validator_pass_max
        !text.matches("[0-9]+".toRegex()) -> R.string.text_input_validator_pass_digits
        TextValidators.hasSequence(text, false) -> R.string.text_input_validator_pass_sequence
        TextValidators.hasSequence(text, true) -> R.string.text_input_validator_pass_sequence
        else -> 0
    }

/**
 * Turns the error slot on, then fills it with the resolved string.
 */
private fun TextInputLayout.showError(@StringRes error: Int) = apply {
    isErrorEnabled = true
    this.error = context.getString(error)
}

private fun TextInputLayout.clearError() = apply {
    error = null
    isErrorEnabled = false
}

fun String.validateSepaText(required: Boolean = true, limitTo140: Boolean = false): Int? {
    return when {
        required && this.isBlank() -> R.string.field_cant_be_empty
        limitTo140 && this.length > 140 -> R.string.over_140_field
        // Text is lowercased with Locale.ROOT before matching, so the pattern is checked only
        // against lowercase characters.
        !TextValidators.sepaCharsPattern.matcher(this.lowercase(Locale.ROOT)).matches() -> R.string.transfer_special_chars_error_sepa
        else -> null
    }
}

fun validateNrbLength(text: String?): Int? {
    return when {
        text.isNullOrBlank() -> R.string.field_cant_be_empty
        // Only length is checked here: 26 characters is the minimum and longer text passes, with
        // blank input reported as empty first.
        text.length < 26 -> R.string.nrb_error_too_short
        else -> null
    }
}

fun validateNrb(text: String?): Int? {
    return when {
        text.isNullOrBlank() -> R.string.field_cant_be_empty
        // The full number check is handed to isValidIban.
        !TextValidators.isValidIban(text) -> R.string.nrb_error
        else -> null
    }
}

fun genericErrorRes(text: String?): Int? {
    return when {
        text.isNullOrBlank() -> R.string.field_cant_be_empty
        !TextValidator.matches(text.lowercase(), TextValidationType.GENERIC) -> R.string.transfer_special_chars_error
        else -> null
    }
}
