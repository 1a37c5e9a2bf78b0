package com.melsavia.bankpocztowy.data.cards.wallet

import com.squareup.moshi.JsonClass

// Written from its generated adapter, MoshiPostWalletProvisionRequestDataJsonAdapter (the class was missing).
@JsonClass(generateAdapter = true)
internal data class MoshiPostWalletProvisionRequestData(
    val productId: String,
)
