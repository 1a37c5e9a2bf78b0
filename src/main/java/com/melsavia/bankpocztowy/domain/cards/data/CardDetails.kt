/*
 * Sealed base for a card's details: its account link, status, type, amounts, recent holds and
 * operations, and flags that decide which card actions are offered; every property is open so
 * subclasses can override it. Java serialization of an instance succeeds only if the runtime
 * values it holds, including list elements, are serializable too.
 */
package com.melsavia.bankpocztowy.domain.cards.data

import com.melsavia.bankpocztowy.domain.amount.Amount
import com.melsavia.bankpocztowy.domain.product.data.ProductStatus
import java.io.Serializable
import java.util.Date

sealed class CardDetails(
    open val accountName: String?,
    open val accountNumber: String?,
    open val accountProductId: String?,
    open val activation: Boolean,
    open val cardGroup: CardGroup?,
    open val cardStatus: CardStatus?,
    open val cardType: CardType?,
    open val changePin: Boolean,
    open val isContactless: Boolean,
    open val debtBalance: Amount?,
    open val expireDate: Date?,
    open val funds: Amount?,
    open val holdSummary: Amount?,
    open val imageLink: String?,
    open val latestHolds: List<CardHold>?,
    open val latestOperations: List<CardLastOperation>?,
    open val maskCardNumber: String?,
    open val modifyContactless: Boolean,
    open val modifyLimits: Boolean,
    open val name: String?,
    open val owners: List<String>?,
    open val productId: String?,
    open val showBlockCard: Boolean,
    open val showLimits: Boolean,
    open val showRennoTo: Boolean,
    open val showSecureDetails: Boolean,
    open val showUnblockCard: Boolean,
    open val status: ProductStatus?,
    open val unblockClient: Boolean,
    open val virtualCard: Boolean
) : Serializable {

    /**
     * Each subclass decides the name shown for the card; none is derived here.
     */
    abstract fun getDisplayName(): String
}
