package com.melsavia.bankpocztowy.cards.list

/**
 * The cards list state: the singleton elements (empty, loading, divider, spacer) and the loaded list.
 */
typealias CardsListState = CardListItem2

/**
 * The list state once cards were mapped: the rows of both groups.
 */
data class CardListLoaded(val data: CardListViewData) : CardListItem2
