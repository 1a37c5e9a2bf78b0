package com.melsavia.bankpocztowy.cards.card.operations.restrict

/** The card and its image are loaded: the restriction screen shows them. */
data class LoadedState(val data: CardRestrictViewData) : RestrictOperation

/** Loading the card failed. */
data class UnknownErrorState(val throwable: Throwable) : RestrictOperation

/** The restriction failed at the bank. */
data class ErrorState(val throwable: Throwable) : RestrictOperation
