/*
 * Lists the one-off events the consents screen model sends to its view; two of them carry a
 * document URL or an error.
 */
package com.melsavia.bankpocztowy.cards.card.valdaFen.join.consents

sealed interface JoinValdaFenConsentsEvent {
    object NavigateBack : JoinValdaFenConsentsEvent
    object ConsentsSaved : JoinValdaFenConsentsEvent
    object ShowFingerprint : JoinValdaFenConsentsEvent
    data class OpenDocument(val url: String) : JoinValdaFenConsentsEvent
    data class HandleError(val error: Throwable) : JoinValdaFenConsentsEvent
}
