package com.melsavia.bankpocztowy.data.savings.deposit

import com.squareup.moshi.JsonClass

// Written from its generated adapter, MoshiGetDepositProductResponseJsonAdapter (the class was missing).
@JsonClass(generateAdapter = true)
data class MoshiGetDepositProductResponse(
    val deposits: List<MoshiDepositProductData>,
)
