/*
 * Holds a card identifier that Moshi writes under the JSON key cardProductId.
 */
package com.melsavia.bankpocztowy.data.cards.repayment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiSolmeTraOptionsRequestData(
    @Json(name = "cardProductId")
    val cardId: String
)
