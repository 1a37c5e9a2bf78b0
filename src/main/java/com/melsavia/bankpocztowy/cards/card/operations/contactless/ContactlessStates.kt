package com.melsavia.bankpocztowy.cards.card.operations.contactless

/** The card and its image are loaded: the contactless switch screen shows them. */
data class ContactlessLoaded(val data: CardContactlessViewData) : ContactlessOperation

/** Changing the contactless setting failed at the bank. */
data class ContactlessError(val throwable: Throwable) : ContactlessOperation
