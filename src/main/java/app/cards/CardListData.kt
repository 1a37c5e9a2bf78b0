/*
 * Groups cards into valid and invalid lists, split into credit and debit, with an optional promo
 * banner.
 */
package app.cards

data class CardListData(
    val invalidCreditCards: List<Card>,
    val invalidDebitCards: List<Card>,
    val validCreditCards: List<Card>,
    val validDebitCards: List<Card>,
    val promoBanner: CardPromoBanner?
)
