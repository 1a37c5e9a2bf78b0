/*
 * Card limit holding a required amount and an optional maximum.
 */
package com.melsavia.bankpocztowy.cards.limits.common

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AmountCardLimit(
        override val name: String,
        override val code: String,
        override val modify: Boolean,
        override val parentCode: String?,
        val amount: MoshiAmount,
        val amountMax: MoshiAmount?
) : CardLimit {

    /**
     * Declared in the body rather than the constructor, so every instance reports AMOUNT.
     */
    override val form = CardLimitsForm.AMOUNT
}
