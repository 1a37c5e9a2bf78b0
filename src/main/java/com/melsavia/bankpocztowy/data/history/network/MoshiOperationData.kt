/*
 * Holds the details of one history operation, such as parties, accounts, dates, amounts, card, tax
 * and BLIK data. Every property is nullable, so any field absent from the JSON comes out null
 * instead of failing.
 */
package com.melsavia.bankpocztowy.data.history.network

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.domain.history.data.BookingSide
import com.melsavia.bankpocztowy.domain.history.data.OperationType
import com.squareup.moshi.JsonClass

import java.math.BigDecimal
import java.util.Date

/**
 * Moshi codegen builds the adapter for this class. Date and BigDecimal have no built-in Moshi
 * adapter, so the Moshi instance needs adapters for them, and nested types such as MoshiAmount and
 * MoshiBlikDetails use their own adapters.
 */
@JsonClass(generateAdapter = true)
data class MoshiOperationData(
    val balanceAfter: MoshiAmount?,
    val beneficiaryAddress: String?,
    val beneficiaryBank: String?,
    val beneficiaryName: String?,
    val beneficiaryNRB: String?,
    val bookingDate: Date?,
    val calendarEventId: String?,
    val cardNumber: String?,
    val cardOperationType: String?,
    val counterpartValue: MoshiAmount?,
    val counterpartyName: String?,
    val deletable: Boolean?,
    val exchangeRate: BigDecimal?,
    val iconUrl: String?,
    val invoiceId: String?,
    val modifiable: Boolean?,
    val operationId: String?,
    val operator: String?,
    val phoneNumber: String?,
    val plannedDate: Date?,
    val rejectedDate: Date?,
    val rejectionReason: String?,
    val remitterAddress: String?,
    val remitterBank: String?,
    val remitterName: String?,
    val remitterNRB: String?,
    val remitterNRBVat: String?,
    val remitterAccountName: String?,
    val remitterAccountNameVat: String?,
    val side: BookingSide?,
    val title: String?,
    val transactionDate: Date?,
    val transactionValue: MoshiAmount?,
    val type: OperationType?,
    val subtype: String?,
    val cardTransactionTypeDesc: String?,
    val userAddress: String?,
    val userName: String?,
    val usOperation: MoshiUsOperationData?,
    val zusOperation: MoshiZusOperationData?,
    val transactionId: String?,
    val swrsId: String?,
    val taxAmount: MoshiAmount?,
    val additionalInfo: String?,
    val invoiceIdentifier: String?,
    val splitPayment: Boolean?,
    val taxpayerIdentity: String?,
    val blikDetails: MoshiBlikDetails?,
)
