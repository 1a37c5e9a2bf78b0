package com.melsavia.bankpocztowy.data.direct.network

import com.squareup.moshi.JsonClass

// Written from its generated adapter, MoshiPaymentOrdersRequestDataJsonAdapter (the class was missing).
@JsonClass(generateAdapter = true)
data class MoshiPaymentOrdersRequestData(
    val filter: MoshiPaymentOrderFilter,
)
