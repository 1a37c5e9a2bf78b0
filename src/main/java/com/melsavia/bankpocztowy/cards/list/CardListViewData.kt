/*
 * Holds both row lists and derives which tabs and groups the list screen needs.
 */
package com.melsavia.bankpocztowy.cards.list

import com.melsavia.bankpocztowy.domain.cards.data.CardGroup

data class CardListViewData(
        val validCards: List<CardListRow>,
        val invalidCards: List<CardListRow>
) {
  val showTabs = validCards.isNotEmpty() && invalidCards.isNotEmpty()
  /**
   * Recomputed on each read, with VALID placed before INVALID.
   */
  val groups
    get() = listOfNotNull(
            if (validCards.isNotEmpty()) CardGroup.VALID else null,
            if (invalidCards.isNotEmpty()) CardGroup.INVALID else null,
    )
}
