/*
 * Lists the one-off signals that the marketing statements view model sends to the screen.
 */
package com.melsavia.bankpocztowy.statements.marketing

sealed interface ViewEvent {

    object ShowFingerprintPrompt : ViewEvent
    object Completed : ViewEvent
    object PrepareFailed : ViewEvent
    data class HandleAuthorizationError(val error: Throwable) : ViewEvent
}
