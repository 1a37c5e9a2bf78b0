package com.melsavia.bankpocztowy.data.savings.deposit

import com.squareup.moshi.JsonClass

// Written from its generated adapter, MoshiExportDepositRequestDataJsonAdapter (the class was missing).
@JsonClass(generateAdapter = true)
data class MoshiExportDepositRequestData(
    val productId: String,
)
