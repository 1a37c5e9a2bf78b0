/*
 * Describes the JSON body of one card's details as Moshi decodes it, with amounts, holds and
 * recent operations nested as other Moshi models. Most wire keys map to properties of the same
 * name, but accountNrb, contactlessTransStatus and holdSum are renamed through @Json. Values
 * arrive already parsed, so readers use the fields directly with no conversion in this class.
 */
package com.melsavia.bankpocztowy.data.cards

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.domain.cards.data.CardGroup
import com.melsavia.bankpocztowy.domain.cards.data.CardStatus
import com.melsavia.bankpocztowy.domain.cards.data.CardType
import com.melsavia.bankpocztowy.domain.cards.data.CardUserStatus
import com.melsavia.bankpocztowy.domain.cards.data.ClientRole
import com.melsavia.bankpocztowy.domain.product.data.ProductStatus
import com.melsavia.bankpocztowy.domain.product.data.ProductType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * generateAdapter makes Moshi's codegen build the adapter at compile time. That adapter throws
 * JsonDataException when a non-nullable property such as accountNumber, funds or maskCardNumber is
 * absent or null, while nullable ones are left null. Moshi has no built-in Date adapter, so the
 * Moshi instance that decodes this class must have one registered before any of the Date fields
 * can be read. MoshiAmount and the domain types are also looked up as adapters on that instance.
 */
@JsonClass(generateAdapter = true)
data class MoshiCardDetails(
    val accountName: String?,
    @Json(name = "accountNrb") val accountNumber: String,
    val accountProductId: String,
    val activation: Boolean,
    val arrears: MoshiAmount?,
    val availableFunds: MoshiAmount?,
    val cardGroup: CardGroup,
    val cardStatus: CardStatus,
    val cardType: CardType?,
    val changePin: Boolean,
    val clientRole: ClientRole?,
    val code: String?,
    @Json(name = "contactlessTransStatus") val isContactless: Boolean,
    val currencyCode: String?,
    val creditLimit: MoshiAmount?,
    val debtBalance: MoshiAmount?,
    val excessPayment: MoshiAmount?,
    val expireDate: Date?,
    val extractDate: Date?,
    val funds: MoshiAmount,
    @Json(name = "holdSum") val holdSummary: MoshiAmount,
    val imageLink: String?,
    val indebtedness: MoshiAmount?,
    val interest: Double?,
    val internalStatus: String?,
    val issuanceDate: Date?,
    val kind: String?,
    val latestHolds: List<MoshiCardHold>?,
    val latestOperations: List<MoshiCardLastOperation>?,
    val maskCardNumber: String,
    val minimumRepaymentAmount: MoshiAmount?,
    val modifyContactless: Boolean,
    val modifyLimits: Boolean,
    val name: String,
    val ownerNames: List<String>?,
    val owners: List<String>?,
    val pastAueAmount: MoshiAmount?,
    val paymentDeadlineDate: Date?,
    val physicalCard: Boolean?,
    val productId: String,
    val productStatus: CardStatus?,
    val productType: ProductType?,
    val quantitativeLimit: Int?,
    val quantitativeLimitName: String?,
    val quotaLimit: MoshiAmount?,
    val quotaLimitName: String?,
    val showBlockCard: Boolean,
    val showCard: Boolean?,
    val showLimits: Boolean,
    val showRennoTo: Boolean,
    val showSecureDetails: Boolean,
    val showUnblockCard: Boolean,
    val status: ProductStatus,
    val totalIndebtedness: MoshiAmount?,
    val unblockClient: Boolean,
    val user: String?,
    val userName: String?,
    val userNik: String?,
    val userStatus: CardUserStatus?,
    val userType: CardUserStatus?,
    val virtualCard: Boolean
)
