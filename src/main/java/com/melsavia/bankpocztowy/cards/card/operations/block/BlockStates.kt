package com.melsavia.bankpocztowy.cards.card.operations.block

/** The card and its image are loaded: the blocking screen shows them. */
data class LoadedState(val data: CardBlockingViewData) : BlockOperation

/** Loading the card failed: the screen shows its error view. */
data class LoadingState(val throwable: Throwable) : BlockOperation

/** Blocking or unblocking failed at the bank. */
data class ErrorState(val throwable: Throwable) : BlockOperation
