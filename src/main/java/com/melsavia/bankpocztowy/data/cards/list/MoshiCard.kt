/*
 * Describes one card as decoded from JSON into a flat, immutable data class, with money values
 * held in the nested MoshiAmount type and statuses, roles and types held in domain types.
 */
package com.melsavia.bankpocztowy.data.cards.list

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.domain.cards.data.CardGroup
import com.melsavia.bankpocztowy.domain.cards.data.CardStatus
import com.melsavia.bankpocztowy.domain.cards.data.CardType
import com.melsavia.bankpocztowy.domain.cards.data.CardUserStatus
import com.melsavia.bankpocztowy.domain.cards.data.ClientRole
import com.melsavia.bankpocztowy.domain.product.data.ProductStatus
import com.melsavia.bankpocztowy.domain.product.data.ProductType
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Moshi generates this adapter at build time, so a non-null property such as accountNrb or
 * activation that is missing or null in the JSON makes parsing throw, while nullable properties
 * simply become null. The Date properties need a Date adapter registered on the Moshi instance,
 * since Moshi has no built-in one.
 */
@JsonClass(generateAdapter = true)
data class MoshiCard(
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
    val debtBalance: MoshiAmount?,
    val expireDate: Date?,
    val funds: MoshiAmount?,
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
