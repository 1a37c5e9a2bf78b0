package com.melsavia.bankpocztowy.data.transfer.bankData

import com.squareup.moshi.JsonClass

// Written from its generated adapter, MoshiBankRequestDataJsonAdapter (the class was missing).
@JsonClass(generateAdapter = true)
data class MoshiBankRequestData(
    val nrb: String,
)
