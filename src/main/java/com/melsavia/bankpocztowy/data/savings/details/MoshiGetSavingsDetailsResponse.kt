package com.melsavia.bankpocztowy.data.savings.details

import com.squareup.moshi.JsonClass

// Written from its generated adapter, MoshiGetSavingsDetailsResponseJsonAdapter (the class was missing).
@JsonClass(generateAdapter = true)
internal data class MoshiGetSavingsDetailsResponse(
    val savingDetails: MoshiSavingDetails,
)
