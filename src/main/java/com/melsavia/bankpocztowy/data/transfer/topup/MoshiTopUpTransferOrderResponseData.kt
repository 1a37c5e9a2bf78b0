/*
 * Holds the response for a top-up transfer order, which a Moshi-generated adapter decodes.
 * orderId, estimatedRealizationDate, estimatedCharges and createdDate are non-null and have no
 * default, so decoding fails if any of them is absent. Every other property may be null.
 */
package com.melsavia.bankpocztowy.data.transfer.topup

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.domain.order.data.AuthorizationType
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * No parameter has a default, so nullable keys that are missing from the JSON stay null. Decoding
 * the Date fields needs a Date adapter registered with Moshi, because Moshi has none built in.
 */
@JsonClass(generateAdapter = true)
data class MoshiTopUpTransferOrderResponseData(
        val orderId: String,
        val calendarEventId: String?,
        val fromNrb: String?,
        val fromProductId: String?,
        val invoiceId: String?,
        val amount: MoshiAmount?,
        val counterpartyId: String?,
        val email: String?,
        val operatorCode: String?,
        val phoneNumber: String?,
        val authorizationType: AuthorizationType?,
        val estimatedRealizationDate: Date,
        val estimatedCharges: MoshiAmount,
        val createdDate: Date,
        val chargeDate: Date?,
)
