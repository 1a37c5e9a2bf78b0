package com.melsavia.bankpocztowy.cards.card.holds

/**
 * The holds screen's states: only ContentState carries data; the others are singletons.
 */
sealed interface CardHoldsState {
    object LoadingState : CardHoldsState

    data class ContentState(val data: CardHoldsViewData) : CardHoldsState

    object EmptyState : CardHoldsState

    object ErrorState : CardHoldsState
}
