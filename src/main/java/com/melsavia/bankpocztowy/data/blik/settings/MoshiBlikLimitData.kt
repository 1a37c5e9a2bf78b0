/*
 * One BLIK limit: its type code, its current value and an optional ceiling, maxValue.
 */
package com.melsavia.bankpocztowy.data.blik.settings

import com.melsavia.bankpocztowy.domain.blik.settings.BlikLimitType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiBlikLimitData(
    val code: BlikLimitType,
    val value: Int,
    val maxValue: Int?
)
