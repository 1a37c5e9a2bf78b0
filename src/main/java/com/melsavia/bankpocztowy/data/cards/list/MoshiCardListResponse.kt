/*
 * Holds the card-list response: four nullable card lists split by valid or invalid and credit or
 * debit, plus an optional banner read from "cardPromoBanner".
 */
package com.melsavia.bankpocztowy.data.cards.list

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiCardListResponse(
        val invalidCreditCards: List<MoshiCard>?,
        val invalidDebitCards: List<MoshiCard>?,
        val validCreditCards: List<MoshiCard>?,
        val validDebitCards: List<MoshiCard>?,
        @Json(name = "cardPromoBanner")
        val promoBanner: MoshiCardPromoBanner?
)
