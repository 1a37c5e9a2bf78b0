/*
 * Carries the fields of a P2P transfer request, which match the order's fields except that there
 * is no orderId.
 */
package com.melsavia.bankpocztowy.data.transfer.blik.p2p

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.domain.transfer.TransferType
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * When they are omitted at construction, type defaults to TRANSFER_EXPRESS and date to the moment
 * the instance is created.
 */
@JsonClass(generateAdapter = true)
data class MoshiPostP2pTransferRequest(
    val recipientName: String,
    val toPhoneNumber: MoshiBlikP2pPhoneNumber,
    val fromProductId: String,
    val amount: MoshiAmount,
    val title: String,
    val type: TransferType = TransferType.TRANSFER_EXPRESS,
    val date: Date = Date()
)
