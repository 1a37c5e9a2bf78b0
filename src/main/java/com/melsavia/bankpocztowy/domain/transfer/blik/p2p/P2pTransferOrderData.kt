/*
 * Holds one phone-addressed transfer order (recipient name, phone and prefix, source product id,
 * amount, title, transfer type and date) as a Serializable value.
 */
package com.melsavia.bankpocztowy.domain.transfer.blik.p2p

import com.melsavia.bankpocztowy.domain.amount.Amount
import com.melsavia.bankpocztowy.domain.transfer.TransferType

import java.io.Serializable
import java.util.Date

data class P2pTransferOrderData(
    val id: String,
    val recipientName: String,
    val recipientPhoneNumber: String,
    val recipientPhonePrefix: String,
    val fromProductId: String,
    val amount: Amount,
    val title: String,
    val type: TransferType,
    val date: Date
) : Serializable
