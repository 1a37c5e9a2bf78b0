/*
 * Carries one BLIK transaction's amount, type, date, recipient and source account, plus whether
 * password confirmation is required and the time left in milliseconds.
 */
package com.melsavia.bankpocztowy.domain.blik.transaction

import com.melsavia.bankpocztowy.domain.amount.Amount
import java.io.Serializable
import java.util.Date

data class BlikTransactionData(
    val id: String,
    val amount: Amount,
    val type: BlikTransactionType,
    val date: Date,
    val recipient: String,
    val accountName: String,
    val accountNumber: String,
    val accountId: String,
    val passwordConfirmationRequired: Boolean,
    val timeLeftMillis: Long
) : Serializable
