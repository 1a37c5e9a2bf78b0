/*
 * Holds the parsed reply to pushing a transfer order: id, message, result status, blockade warning
 * flag, balance and amount, each of which may be null.
 */
package com.melsavia.bankpocztowy.data.transfer.order.network

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.domain.order.data.ResultStatus
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiPushTransferOrderResponse(
    val id: String?,
    val message: String?,
    val resultStatus: ResultStatus?,
    val isBlockadeWarn: Boolean?,
    val balance: MoshiAmount?,
    val amount: MoshiAmount?
)
