package com.melsavia.bankpocztowy.data.transfer.topup

import com.squareup.moshi.JsonClass

// Written from its generated adapter, MoshiGetTopUpOperatorsResponseDataJsonAdapter (the class was missing).
@JsonClass(generateAdapter = true)
data class MoshiGetTopUpOperatorsResponseData(
    val operators: List<MoshiTopUpOperatorData>,
)
