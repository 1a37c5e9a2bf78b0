package products

import com.melsavia.bankpocztowy.domain.cards.data.CardKind

/**
 * The card whose limits screen is opened: its product id and whether it is a debit or credit card.
 */
data class CardProduct(
    val id: String,
    val cardKind: CardKind
)
