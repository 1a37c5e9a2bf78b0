/*
 * Describes an interest rate for an amount range, with every field optional.
 */
package com.melsavia.bankpocztowy.data.savings.common

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class MoshiInterestThreshold(val current: Boolean?, val interest: BigDecimal?, val amountFrom: MoshiAmount?, val amountTo: MoshiAmount?)
