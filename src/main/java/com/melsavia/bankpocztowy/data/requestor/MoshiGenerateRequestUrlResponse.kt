package com.melsavia.bankpocztowy.data.requestor

import com.squareup.moshi.JsonClass

// Written from its generated adapter, MoshiGenerateRequestUrlResponseJsonAdapter (the class was missing).
@JsonClass(generateAdapter = true)
internal data class MoshiGenerateRequestUrlResponse(
    val formUrl: String,
)
