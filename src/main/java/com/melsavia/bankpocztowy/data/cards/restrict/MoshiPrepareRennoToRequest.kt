package com.melsavia.bankpocztowy.data.cards.restrict

import com.melsavia.bankpocztowy.domain.cards.restrict.CardRestrictReason
import com.squareup.moshi.JsonClass

/**
 * Read and written by MoshiPrepareRennoToRequestJsonAdapter. All three fields are required.
 */
@JsonClass(generateAdapter = true)
data class MoshiPrepareRennoToRequest(
    val cardProductId: String,
    val orderNewCard: Boolean,
    val restrictionReason: CardRestrictReason
)
