package com.melsavia.bankpocztowy.data.account.network

import com.squareup.moshi.JsonClass

// Written from its generated adapter, MoshiGetAccountNrbRequestJsonAdapter (the class was missing).
@JsonClass(generateAdapter = true)
data class MoshiGetAccountNrbRequest(
    val productId: String,
)
