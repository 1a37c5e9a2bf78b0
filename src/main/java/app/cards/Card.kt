/*
 * Immutable model of one payment card and its linked account: identifiers, balances, dates, status
 * values and boolean flags named after card actions such as blocking, unblocking, limit changes,
 * PIN change and contactless changes. Nullable properties may be absent. Being a data class,
 * equality and copy cover every constructor property, but copy is shallow, so the mutable Date
 * values stay shared between copies.
 */
package app.cards

import com.melsavia.bankpocztowy.domain.amount.Amount
import com.melsavia.bankpocztowy.domain.cards.data.CardGroup
import com.melsavia.bankpocztowy.domain.cards.data.CardStatus
import com.melsavia.bankpocztowy.domain.cards.data.CardType
import com.melsavia.bankpocztowy.domain.cards.data.CardUserStatus
import com.melsavia.bankpocztowy.domain.cards.data.ClientRole
import com.melsavia.bankpocztowy.domain.product.data.ProductStatus
import com.melsavia.bankpocztowy.domain.product.data.ProductType
import java.util.Date

/**
 * Both cardType and the user status fields are nullable, while cardGroup, cardStatus and
 * productType are always set.
 */
data class Card(
    val accountName: String?,
    val accountNrb: String,
    val accountProductId: String,
    val activation: Boolean,
    val cardGroup: CardGroup,
    val cardStatus: CardStatus,
    val cardType: CardType?,
    val changePin: Boolean,
    val clientRole: ClientRole?,
    val code: String?,
    val currencyCode: String,
    val debtBalance: Amount?,
    val expireDate: Date?,
    val funds: Amount?,
    val issuanceDate: Date?,
    val maskCardNumber: String?,
    val modifyContactless: Boolean,
    val modifyLimits: Boolean,
    val name: String?,
    val physicalCard: Boolean,
    val productId: String,
    val productStatus: ProductStatus?,
    val productType: ProductType,
    val showBlockCard: Boolean,
    val showLimits: Boolean,
    val showRennoTo: Boolean,
    val showSecureDetails: Boolean,
    val showUnblockCard: Boolean,
    val status: ProductStatus?,
    val userNik: String?,
    val userStatus: CardUserStatus?,
    val userType: CardUserStatus?,
    val virtualCard: Boolean
)
