/*
 * Holds the parsed reply to preparing a transfer order. It has a required order id and optional
 * fields: authorization type, charge and exchange amounts, exchange rate, dates, prepaid status,
 * transfer and split-payment details, and SEPA availability with hour bounds kept as plain
 * strings. MoshiPrepareTransferOrderResponseJsonAdapter maps it to and from JSON.
 */
package com.melsavia.bankpocztowy.data.transfer.order.network

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.domain.order.data.AuthorizationType
import com.melsavia.bankpocztowy.domain.transfer.topup.PrepaidStatus
import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import java.util.Date

@JsonClass(generateAdapter = true)
data class MoshiPrepareTransferOrderResponse(
    val authorizationType: AuthorizationType?,
    val estimatedCharges: MoshiAmount?,
    val estimatedRealizationDate: Date?,
    val orderId: String,
    val exchangeRate: BigDecimal?,
    val exchangeAmount: MoshiAmount?,
    val chargeDate: Date?,
    val createdDate: Date?,
    val prepaidStatus: PrepaidStatus?,
    val transferDetails: MoshiTransferDetails?,

    val sepaAvailable: Boolean?,

    val sepaAvailableToday: Boolean?,

    val sepaMinHour: String?,

    val sepaMaxHour: String?,
    val splitPayment: MoshiSplitPaymentDetails?
)
