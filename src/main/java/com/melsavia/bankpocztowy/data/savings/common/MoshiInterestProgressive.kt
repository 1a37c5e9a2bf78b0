/*
 * Holds one interest rate and its period limit, with an optional current flag.
 */
package com.melsavia.bankpocztowy.data.savings.common

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class MoshiInterestProgressive(val current: Boolean?, val interest: BigDecimal, val periodTo: Int)
