package com.melsavia.bankpocztowy.data.cards.repayment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Read from the key solmeTraOption; an empty array is accepted.
 */
@JsonClass(generateAdapter = true)
data class MoshiSolmeTraOptionsResponseData(
    @Json(name = "solmeTraOption")
    val options: List<MoshiSolmeTraOption>
)
