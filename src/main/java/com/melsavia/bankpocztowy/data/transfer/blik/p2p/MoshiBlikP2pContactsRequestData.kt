package com.melsavia.bankpocztowy.data.transfer.blik.p2p

import com.squareup.moshi.JsonClass

// Written from its generated adapter, MoshiBlikP2pContactsRequestDataJsonAdapter (the class was missing).
@JsonClass(generateAdapter = true)
data class MoshiBlikP2pContactsRequestData(
    val value: List<String>,
)
