package com.melsavia.bankpocztowy.data.account.network

import com.squareup.moshi.JsonClass

// Written from its generated adapter, MoshiAccountDetailsDataJsonAdapter (the class was missing).
@JsonClass(generateAdapter = true)
data class MoshiAccountDetailsData(
    val account: MoshiAccountData,
)
