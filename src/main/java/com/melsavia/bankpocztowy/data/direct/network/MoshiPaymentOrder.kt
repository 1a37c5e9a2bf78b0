/*
 * Carries one payment order read from JSON: id and creditorData are non-null, while every other
 * field, including both dates and the status, may be null.
 */
package com.melsavia.bankpocztowy.data.direct.network

import com.melsavia.bankpocztowy.domain.direct.data.PaymentOrderStatus
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class MoshiPaymentOrder(
    val id: String,
    val paymentId: String?,
    val productId: String?,
    val creditorData: String,
    val creditorNip: String?,
    val debtorAccount: String?,
    val debtorAccountName: String?,
    val debtorName: String?,
    val endDate: Date?,
    val startDate: Date?,
    val status: PaymentOrderStatus?
)
