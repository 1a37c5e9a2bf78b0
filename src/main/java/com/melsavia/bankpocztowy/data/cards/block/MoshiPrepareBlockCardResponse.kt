/*
 * Moshi JSON reply wrapping the card lock order; daySmsNumber may be null.
 */
package com.melsavia.bankpocztowy.data.cards.block

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiPrepareBlockCardResponse(
    val daySmsNumber: Int?,
    val isBlockadeWarn: Boolean,
    val order: MoshiBlockCardOder
)
