/*
 * Carries an account id and a transaction count, read and written as JSON through its Moshi
 * adapter.
 */
package com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.requests

import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class MoshiGetAccountTransactionsRequestData(
    val accountId: String,
    val numberOfTransactions: Int
)
