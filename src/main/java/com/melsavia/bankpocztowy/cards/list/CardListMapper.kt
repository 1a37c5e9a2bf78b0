/*
 * Turns loaded card data into two flat row lists, one for valid and one for invalid cards, each
 * built by joining section builders. A section is a title row followed by its card rows and is
 * left out entirely when it has no cards. The valid list may open with a promo row and singles out
 * the first debit card, if any, as the main card. The invalid list has neither and groups all its
 * debit cards by type.
 */
package com.melsavia.bankpocztowy.cards.list

import app.cards.Card
import app.cards.CardListData
import app.cards.CardPromoBanner as PromoBanner
import com.melsavia.bankpocztowy.domain.product.data.ProductType
import pl.envelobank.aplikacja.R

class CardListMapper {
  /**
   * Yields one promo row only when a banner is present and its show flag is set, and no rows
   * otherwise.
   */
  private fun createPromoItems(banner: PromoBanner?): List<CardListRow> =
          banner
                  ?.takeIf { it.show }
                  ?.let { listOf(PromoItem(it)) } ?: emptyList()

  private fun createInvalidItems(
          creditCards: List<Card>,
          debitCards: List<Card>
  ): List<CardListRow> =
          createRetailItems(debitCards) +
                  createCreditItems(creditCards) +
                  createMicroItems(debitCards)

  private fun createValidItems(
          creditCards: List<Card>,
          debitCards: List<Card>,
          promoBanner: PromoBanner?
  ): List<CardListRow> {
    // The first debit card is shown as the main card; the remaining ones are grouped by type.
    val rest = if (debitCards.size < 1) emptyList() else debitCards.subList(1, debitCards.size)
    // Example: debit cards [R1, M2, R3] give the main retail title with R1, then the retail title
    // with R3, then the credit section, then the micro title with M2.
    return createPromoItems(promoBanner) +
            createMainItems(debitCards) +
            createRetailItems(rest) +
            createCreditItems(creditCards) +
            createMicroItems(rest)
  }

  private fun createCreditItems(cards: List<Card>): List<CardListRow> =
          if (cards.isEmpty()) emptyList()
          else listOf(TitleElement(R.string.card_type_credit)) +
                  cards.map(::CreditCardElement)

  private fun createTypedItems(
          cards: List<Card>,
          titleRes: Int,
          type: ProductType
  ): List<CardListRow> = cards
          .filter { it.productType == type }.let {
            if (it.isEmpty()) emptyList()
            else listOf(TitleElement(titleRes)) +
                    it.map(::DebitCardElement)
          }


  /**
   * The main title depends on the first card's product type, and an empty list gives no rows.
   */
  private fun createMainItems(cards: List<Card>): List<CardListRow> =
          cards.firstOrNull()?.let {
            val titleRes =
                    when (it.productType) {
                      ProductType.MICRO -> R.string.card_type_main_micro
                      ProductType.RETAIL -> R.string.card_type_main_retail
                    }
            listOf(
                    TitleElement(titleRes),
                    DebitCardElement(it)
            )
          } ?: emptyList()

  private fun createMicroItems(cards: List<Card>): List<CardListRow> =
          createTypedItems(cards, R.string.card_type_micro, ProductType.MICRO)

  private fun createRetailItems(cards: List<Card>): List<CardListRow> =
          createTypedItems(cards, R.string.card_type_retail, ProductType.RETAIL)

  fun toViewData(
          data: CardListData
  ) = CardListViewData(
          createValidItems(
                  data.validCreditCards,
                  data.validDebitCards,
                  data.promoBanner
          ),
          createInvalidItems(
                  data.invalidCreditCards,
                  data.invalidDebitCards
          )
  )
}
