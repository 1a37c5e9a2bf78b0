package com.melsavia.bankpocztowy.data.savings.common

import com.squareup.moshi.JsonClass

// Written from its generated adapter, MoshiBankNrbResponseDataJsonAdapter (the class was missing).
@JsonClass(generateAdapter = true)
data class MoshiBankNrbResponseData(
    val bankNrb: MoshiBankNrb?,
)
