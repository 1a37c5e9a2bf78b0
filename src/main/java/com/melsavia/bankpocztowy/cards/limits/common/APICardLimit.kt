/*
 * JSON model of one card limit implementing CardLimit, with optional nested child limits and
 * optional amount and number values beside the required name, code, modify flag and form.
 */
package com.melsavia.bankpocztowy.cards.limits.common

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class APICardLimit(
        override val name: String,
        override val code: String,
        override val modify: Boolean,
        override val parentCode: String?,
        override val form: CardLimitsForm,
        val childLimits: List<APICardLimit>?,
        val amountMax: MoshiAmount?,
        val amount: MoshiAmount?,
        val number: String?,
        val numberMax: String?
) : CardLimit
