/*
 * Holds one debit card as parsed from JSON with Moshi: the text, enum, amount and date fields may
 * be null, but the six Boolean capability flags are non-null and must appear in the JSON.
 */
package com.melsavia.bankpocztowy.data.cards.debit

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.domain.cards.data.CardGroup
import com.melsavia.bankpocztowy.domain.cards.data.CardStatus
import com.melsavia.bankpocztowy.domain.cards.debit.DebitCardStatus
import com.melsavia.bankpocztowy.domain.product.data.ProductRole
import com.melsavia.bankpocztowy.domain.product.data.ProductStatus
import com.melsavia.bankpocztowy.domain.product.data.ProductType
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * With generateAdapter = true, Moshi looks up MoshiDebitCardJsonAdapter for this class by name.
 * The six Boolean flags have no default values, so that adapter rejects any JSON object that lacks
 * one of them.
 */
@JsonClass(generateAdapter = true)
data class MoshiDebitCard(
    val currencyCode: String?,
    val name: String?,
    val productId: String?,
    val productType: ProductType?,
    val role: ProductRole?,
    val status: ProductStatus?,
    val accountName: String?,
    val accountNrb: String?,
    val accountProductId: String?,
    val activation: Boolean,
    val changePin: Boolean,
    val modifyLimits: Boolean,
    val modifyContactless: Boolean,
    val virtualCard: Boolean,
    val physicalCard: Boolean,
    val debitCardStatus: DebitCardStatus?,
    val cardGroup: CardGroup?,
    val cardStatus: CardStatus?,
    val funds: MoshiAmount?,
    val maskCardNumber: String?,
    val expireDate: Date?
)
