package com.melsavia.bankpocztowy.cards.details

/**
 * The card details screen's states: only Loaded carries data.
 */
sealed interface CardDetailsViewState {
    object Loading : CardDetailsViewState

    data class Loaded(val data: CardDetailsViewData) : CardDetailsViewState

    object Error : CardDetailsViewState
}
