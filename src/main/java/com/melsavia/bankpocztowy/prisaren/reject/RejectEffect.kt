/*
 * Outcomes of a reject: nothing, or success or error, each with an optional merchant URL.
 */
package com.melsavia.bankpocztowy.prisaren.reject

sealed interface RejectEffect {
    object NoEffect : RejectEffect
    data class ShowSuccess(val merchantUrl: String?) : RejectEffect
    data class ShowError(val merchantUrl: String?) : RejectEffect
}
