/*
 * Holds one deposit product as read from JSON: identifiers and name, flat rate and minimum amount,
 * optional threshold and progressive interest lists, capitalisation, period and renewal choices,
 * and optional message and link text.
 */
package com.melsavia.bankpocztowy.data.savings.deposit

import com.melsavia.bankpocztowy.data.savings.common.MoshiBankNrb
import com.melsavia.bankpocztowy.data.savings.common.MoshiInterestProgressive
import com.melsavia.bankpocztowy.data.savings.common.MoshiInterestThreshold
import com.melsavia.bankpocztowy.domain.cards.data.ClientRole
import com.melsavia.bankpocztowy.domain.product.data.ProductStatus
import com.melsavia.bankpocztowy.domain.product.data.ProductType
import com.melsavia.bankpocztowy.domain.savings.common.CapitalisationType
import com.melsavia.bankpocztowy.domain.savings.common.DepositPeriodType
import com.melsavia.bankpocztowy.domain.savings.common.RenewalType
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * generateAdapter = true makes Moshi use MoshiDepositProductDataJsonAdapter for this class. The
 * Kotlin nullability of each property decides what the JSON must carry: non-null properties must
 * be present and not null, and nullable ones may be absent or null. No property has a default
 * value, so an Int such as timeInterval is never silently zero.
 */
@JsonClass(generateAdapter = true)
data class MoshiDepositProductData(
    val currencyCode: String,
    val name: String,
    val productId: String,
    val productType: ProductType,
    val role: ClientRole?,
    val status: ProductStatus?,
    val amountThresholdInterests: List<MoshiInterestThreshold>?,
    val capitalizationType: CapitalisationType,
    val debitedAccounts: List<MoshiBankNrb>?,
    val depositPeriodType: DepositPeriodType,
    val interestRate: BigDecimal,
    val minInvestmentAmount: BigDecimal,
    val productCode: String,
    val productVariant: String,
    val progressiveInterests: List<MoshiInterestProgressive>?,
    val renewalTypes: List<RenewalType>,
    val timeInterval: Int,
    val message: String?,
    val link: String?,
)
