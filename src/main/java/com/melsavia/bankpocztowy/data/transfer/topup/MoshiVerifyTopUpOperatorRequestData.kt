package com.melsavia.bankpocztowy.data.transfer.topup

import com.squareup.moshi.JsonClass

// Written from its generated adapter, MoshiVerifyTopUpOperatorRequestDataJsonAdapter (the class was missing).
@JsonClass(generateAdapter = true)
data class MoshiVerifyTopUpOperatorRequestData(
    val phoneNumber: String,
)
