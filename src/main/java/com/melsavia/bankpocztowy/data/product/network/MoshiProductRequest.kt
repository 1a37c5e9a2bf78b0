package com.melsavia.bankpocztowy.data.product.network

import com.squareup.moshi.JsonClass

// Written from its generated adapter, MoshiProductRequestJsonAdapter (the class was missing).
@JsonClass(generateAdapter = true)
data class MoshiProductRequest(
    val productId: String,
)
