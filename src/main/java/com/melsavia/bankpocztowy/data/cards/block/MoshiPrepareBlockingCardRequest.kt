/*
 * Moshi JSON body asking to prepare one card product's change to the given lock status.
 */
package com.melsavia.bankpocztowy.data.cards.block

import com.melsavia.bankpocztowy.domain.cards.data.CardLockStatus
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiPrepareBlockingCardRequest(
    val cardProductId: String,
    val lockStatus: CardLockStatus
)
