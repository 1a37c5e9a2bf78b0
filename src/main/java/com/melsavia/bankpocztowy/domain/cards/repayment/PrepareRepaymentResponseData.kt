/*
 * Holds a prepared repayment: commission and payment amounts with their descriptions, delivery and
 * payment dates, and a transfer id, all non-null and Serializable.
 */
package com.melsavia.bankpocztowy.domain.cards.repayment

import com.melsavia.bankpocztowy.domain.amount.Amount
import java.io.Serializable
import java.util.Date

data class PrepareRepaymentResponseData(
        val commission: Amount,
        val commissionDescription: String,
        val deliveryDate: Date,
        val paymentAmount: Amount,
        val paymentDescription: String,
        val paymentDate: Date,
        val transferId: String
) : Serializable
