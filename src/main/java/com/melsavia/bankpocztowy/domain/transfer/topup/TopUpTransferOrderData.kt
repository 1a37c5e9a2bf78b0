/*
 * Immutable snapshot of a phone top-up transfer order, bundling the source account, amount,
 * operator and phone number, authorization type and estimated dates and charges so it can be
 * passed between Android components as a Parcelable.
 */
package com.melsavia.bankpocztowy.domain.transfer.topup

import android.os.Parcelable
import com.melsavia.bankpocztowy.domain.amount.Amount
import com.melsavia.bankpocztowy.domain.order.data.AuthorizationType
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
data class TopUpTransferOrderData(
    val orderId: String,

    val calendarEventId: String?,

    val fromNrb: String?,

    val fromProductId: String?,

    val invoiceId: String?,

    val amount: Amount?,

    val counterpartyId: String?,

    val email: String?,

    val operatorCode: String,

    val phoneNumber: String,

    val authorizationType: AuthorizationType,

    val estimatedRealizationDate: Date,

    val estimatedCharges: Amount,

    val createdDate: Date,

    val chargeDate: Date?

) : Parcelable
