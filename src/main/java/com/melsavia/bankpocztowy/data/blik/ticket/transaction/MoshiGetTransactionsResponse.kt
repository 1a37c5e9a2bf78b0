/*
 * Response with a required account, an optional code-validity flag and an optional transaction
 * list. Only account must appear in the JSON.
 */
package com.melsavia.bankpocztowy.data.blik.ticket.transaction

import com.melsavia.bankpocztowy.data.blik.settings.MoshiBlikAccountData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class MoshiGetTransactionsResponse(
    val codeValid: Boolean?,
    val account: MoshiBlikAccountData,
    val transactions: List<MoshiTransactionData>?,
)
