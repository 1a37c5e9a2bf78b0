package com.melsavia.bankpocztowy.data.product.network

import com.squareup.moshi.JsonClass

// Written from its generated adapter, MoshiModifyProductNameRequestJsonAdapter (the class was missing).
@JsonClass(generateAdapter = true)
internal data class MoshiModifyProductNameRequest(
    val productName: MoshiProductName,
)
