/*
 * Holds a conversion result: an optional amount, a required BigDecimal exchange rate and an
 * optional ExchangeRateType, all serializable by Moshi.
 */
package com.melsavia.bankpocztowy.data.currency.network

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.domain.currency.data.ExchangeRateType
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class MoshiCrossCurrencyAmountResponse(
    val amount: MoshiAmount?,
    val exchangeRate: BigDecimal,
    val rateType: ExchangeRateType?
)
