/*
 * Describes the JSON body of a top-up transfer order, with Moshi generating its adapter. Only
 * amount, operatorCode and phoneNumber must be non-null, and type defaults to TRANSFER_TOP_UP.
 */
package com.melsavia.bankpocztowy.data.transfer.topup

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.domain.order.data.OrderType
import com.squareup.moshi.JsonClass

/**
 * calendarEventId, fromNrb, invoiceId and type have defaults, so they may be absent from JSON.
 * fromProductId, counterpartyId and email have no default and are set to null when absent.
 */
@JsonClass(generateAdapter = true)
data class MoshiTopUpTransferOrderData(
        val calendarEventId: String? = null,
        val fromNrb: String? = null,
        val fromProductId: String?,
        val invoiceId: String? = null,
        val amount: MoshiAmount,
        val counterpartyId: String?,
        val email: String?,
        val operatorCode: String,
        val phoneNumber: String,
        val type: OrderType = OrderType.TRANSFER_TOP_UP,
)
