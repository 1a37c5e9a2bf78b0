/*
 * Holds one deposit's details as read from JSON: amounts, dates, rates, account numbers, product
 * type, role and status, and a nested block of detail groups. Every property is nullable, so a key
 * missing from the payload leaves that property null instead of failing the parse.
 */
package com.melsavia.bankpocztowy.data.savings.deposit.details

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.data.savings.common.MoshiInterestThreshold
import com.melsavia.bankpocztowy.domain.product.data.ProductRole
import com.melsavia.bankpocztowy.domain.product.data.ProductStatus
import com.melsavia.bankpocztowy.domain.product.data.ProductType
import com.melsavia.bankpocztowy.domain.savings.common.DepositPeriodType
import com.melsavia.bankpocztowy.domain.transfer.enums.AttributeFeature
import com.squareup.moshi.JsonClass

import java.math.BigDecimal
import java.util.Date

/**
 * With this annotation Moshi looks for an adapter class named after this type with a JsonAdapter
 * suffix, in the same way that the details property is read by
 * MoshiDepositDetailsGroupsJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class MoshiDepositDetails(
    val amount: MoshiAmount?,
    val amountThresholdInterests: List<MoshiInterestThreshold>?,
    val closeDate: Date?,
    val createDate: Date?,
    val currencyCode: String?,
    val depositPeriodType: DepositPeriodType?,
    val depositType: String?,
    val details: MoshiDepositDetailsGroups?,
    val features: List<AttributeFeature>?,
    val fixedInterest: Boolean?,
    val holdAmount: MoshiAmount?,
    val interestAVGRate: BigDecimal?,
    val interestCurrentRate: BigDecimal?,
    val name: String?,
    val nrb: String?,
    val productId: String?,
    val productType: ProductType?,
    val profitAmount: MoshiAmount?,
    val returnAmount: MoshiAmount?,
    val returnNrb: String?,
    val role: ProductRole?,
    val status: ProductStatus?
)
