/*
 * Holds the promo card list read from a JSON object's talneDex key.
 */
package com.melsavia.bankpocztowy.data.cards.promo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiGetTalneDexResponse(
    @Json(name = "talneDex")
    val cards: List<MoshiPromoCardData>
)
