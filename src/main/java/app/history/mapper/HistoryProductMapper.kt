/*
 * Flattens card-list and account responses into HistoryProductData entries, marking each entry as
 * a Card or an Account. Missing lists count as empty, so these methods return an empty list rather
 * than null.
 */
package app.history.mapper

import amount.AmountMapper
import com.melsavia.bankpocztowy.data.account.network.MoshiAccountData
import com.melsavia.bankpocztowy.data.cards.list.MoshiCard
import com.melsavia.bankpocztowy.data.cards.list.MoshiCardListResponse
import com.melsavia.bankpocztowy.domain.history.data.HistoryProductData
import com.melsavia.bankpocztowy.domain.history.data.HistoryProductType

internal class HistoryProductMapper {

    /**
     * The result order is valid credit cards, then invalid credit cards, then valid debit cards.
     * Invalid debit cards are not read at all.
     */
    fun toProductList(cards: MoshiCardListResponse): List<HistoryProductData> {
        val creditCards = (
            (cards.validCreditCards ?: emptyList()) +
                (cards.invalidCreditCards ?: emptyList())
            ).map(::toCreditCardProduct)
        val debitCards = (cards.validDebitCards ?: emptyList()).map(::toDebitCardProduct)
        return creditCards + debitCards
    }

    /**
     * A null list gives an empty list. Funds are read without a null check, and both the balance
     * and the currency come from them.
     */
    fun toAccountProducts(list: List<MoshiAccountData>?) = list?.map {
        HistoryProductData(
            id = it.productId,
            name = it.name,
            number = it.number,
            balance = AmountMapper.toDomain(it.funds),
            currency = it.funds.currencyCode,
            type = HistoryProductType.Account
        )
    } ?: emptyList()

    /**
     * Credit card entries get no balance, unlike debit ones, and a null name becomes "".
     */
    private fun toCreditCardProduct(card: MoshiCard) =
        HistoryProductData(
            id = card.productId,
            name = card.name ?: "",
            currency = card.currencyCode,
            cardNumber = card.maskCardNumber,
            type = HistoryProductType.Card
        )

    /**
     * The balance stays null when the card has no funds, and the currency comes from the card
     * itself.
     */
    private fun toDebitCardProduct(card: MoshiCard) =
        HistoryProductData(
            id = card.productId,
            name = card.name ?: "",
            balance = card.funds?.let { AmountMapper.toDomain(it) },
            currency = card.currencyCode,
            cardNumber = card.maskCardNumber,
            type = HistoryProductType.Card
        )
}
