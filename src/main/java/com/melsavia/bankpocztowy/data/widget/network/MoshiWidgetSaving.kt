/*
 * Describes one saving product in a widget response, decoded from JSON by the adapter that the
 * JsonClass annotation has Moshi's code generation produce. Every property is nullable, so a key
 * that is missing from the payload or sent as null decodes to null instead of failing. Nested
 * values such as amounts, debit cards, operations, overdraft and interest thresholds are decoded
 * by the adapters for their own Moshi classes.
 */
package com.melsavia.bankpocztowy.data.widget.network

import com.melsavia.bankpocztowy.data.account.network.MoshiAccountData
import com.melsavia.bankpocztowy.data.account.network.MoshiAccountStatementConfiguration
import com.melsavia.bankpocztowy.data.account.network.MoshiAccountTransferFee
import com.melsavia.bankpocztowy.data.account.network.MoshiOverdraft
import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.data.cards.debit.MoshiDebitCard
import com.melsavia.bankpocztowy.data.history.network.MoshiOperationData
import com.melsavia.bankpocztowy.data.savings.common.MoshiAimSaving
import com.melsavia.bankpocztowy.data.savings.common.MoshiInterestThreshold
import com.melsavia.bankpocztowy.domain.account.data.AccountState
import com.melsavia.bankpocztowy.domain.account.data.AccountType
import com.melsavia.bankpocztowy.domain.product.data.ProductRole
import com.melsavia.bankpocztowy.domain.product.data.ProductStatus
import com.melsavia.bankpocztowy.domain.product.data.ProductType
import com.melsavia.bankpocztowy.domain.transfer.enums.AttributeFeature
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import java.util.Date

/**
 * The payload key nrb is read into number, and every other property takes its JSON key from its
 * own name. Moshi has no built-in adapters for Date or BigDecimal, so the Moshi instance must have
 * adapters registered for startDate, illegalDebitRate and interestRate, or creating this adapter
 * throws. role and userRole are both ProductRole but are read from separate keys, so they can
 * differ.
 */
@JsonClass(generateAdapter = true)
data class MoshiWidgetSaving(
    val offerId: String?,
    val currencyCode: String?,
    val name: String?,
    val productId: String?,
    val productType: ProductType?,
    val role: ProductRole?,
    val status: ProductStatus?,
    val balance: MoshiAmount?,
    val aim: MoshiAimSaving?,
    val blockadeFundAvailable: Boolean?,
    val debitCards: List<MoshiDebitCard>?,
    val companyId: String?,
    val coOwnersNames: List<String>?,
    val features: List<AttributeFeature>?,
    val funds: MoshiAmount?,
    val hold: MoshiAmount?,
    val holdOnAccount: Boolean?,
    val illegalDebitRate: BigDecimal?,
    val interestRate: BigDecimal?,
    val latestOperations: List<MoshiOperationData>?,
    val mainAccount: Boolean?,
    @Json(name = "nrb") val number: String?,
    val overdraft: MoshiOverdraft?,
    val overdraftOfferId: String?,
    val overdueFee: MoshiAmount?,
    val owner: String?,
    val partialHoldOnAccount: Boolean?,
    val postOfficeBalanceStatement: Boolean?,
    val preauth: MoshiAmount?,
    val representativesNames: List<String>?,
    val statutoryRepresentativesNames: List<String>?,
    val salariedNames: List<String>?,
    val standingOrderAvailable: Boolean?,
    val startDate: Date?,
    val statementConfiguration: MoshiAccountStatementConfiguration?,
    val transferFees: List<MoshiAccountTransferFee>?,
    val accountType: AccountType?,
    val state: AccountState?,
    val amountThresholdInterests: List<MoshiInterestThreshold>?,
    val vatAccount: MoshiAccountData?,
    val accountHolder: String?,
    val userRole: ProductRole?
)
