/*
 * Three screen states: Loading, Loaded carrying a url, and Failed.
 */
package com.melsavia.bankpocztowy.cards.card.valdaFen.join.result

sealed interface ValdaFenState {
    object Loading : ValdaFenState

    data class Loaded(val url: String) : ValdaFenState

    object Failed : ValdaFenState
}
