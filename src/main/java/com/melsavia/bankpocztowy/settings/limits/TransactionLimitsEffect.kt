/*
 * One-off outcomes sent to the screen: a PIN authorization failure with an optional warning,
 * moving on to confirmation, or an error.
 */
package com.melsavia.bankpocztowy.settings.limits

internal sealed interface TransactionLimitsEffect {
    data class PinAuthFailure(val warning: Boolean, val warnMessage: String?) : TransactionLimitsEffect

    data class GoToConfirmation(val success: Boolean) : TransactionLimitsEffect

    data class ErrorOccurred(val throwable: Throwable) : TransactionLimitsEffect
}
