/*
 * Holds a P2P transfer order as it is read from JSON. Every property is non-null and has no
 * default, so each one must be present.
 */
package com.melsavia.bankpocztowy.data.transfer.blik.p2p

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.domain.transfer.TransferType
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Any input lacking one of these values cannot be turned into an instance.
 */
@JsonClass(generateAdapter = true)
data class MoshiP2pTransactionOrder(
    val orderId: String,
    val recipientName: String,
    val toPhoneNumber: MoshiBlikP2pPhoneNumber,
    val fromProductId: String,
    val amount: MoshiAmount,
    val title: String,
    val type: TransferType,
    val date: Date
)
