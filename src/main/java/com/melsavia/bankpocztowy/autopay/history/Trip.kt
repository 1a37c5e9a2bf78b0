/*
 * Immutable trip record for the autopay history list, deserialized with a Moshi-generated adapter;
 * only the payment status can change after construction.
 */
package com.melsavia.bankpocztowy.autopay.history

import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import java.util.Date

/**
 * paymentStatus is the sole var, so TripActivity can change one listed trip's status in place and
 * then refresh the adapter.
 */
@JsonClass(generateAdapter = true)
data class Trip(
        val tripRef: String,
        val type: String,
        val name: String,
        val entryDateTime: Date,
        val exitDateTime: Date,
        val amount: BigDecimal?,
        val currency: String,
        val entryPoint: String,
        val exitPoint: String,
        val operatorCode: String,
        val plateNumber: String,
        var paymentStatus: PaymentStatus
)
