/*
 * Describes a transfer order read from or written to JSON, where only agreementNo may be null and
 * type fulfils the Order interface. The date carries the UseYMDDateFormat qualifier, so its
 * adapter is chosen by that annotation.
 */
package com.melsavia.bankpocztowy.data.transfer.order.network

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.data.http.UseYMDDateFormat
import com.melsavia.bankpocztowy.domain.order.data.Order
import com.melsavia.bankpocztowy.domain.order.data.OrderType
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class MoshiTransferOrder(
    val agreementNo: String?,
    val loanId: String,
    val amount: MoshiAmount,
    val fromProductId: String,
    @UseYMDDateFormat
    val date: Date,
    val blockFunds: Boolean,
    override val type: OrderType
) : Order
