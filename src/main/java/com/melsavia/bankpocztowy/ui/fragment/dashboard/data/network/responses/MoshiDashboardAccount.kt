/*
 * Holds one dashboard account entry; identifier, balance, type, name and nrb are required, while
 * the user's role may be absent.
 */
package com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.responses

import com.melsavia.bankpocztowy.domain.account.data.AccountType
import com.melsavia.bankpocztowy.network.pojo.Amount
import com.melsavia.bankpocztowy.network.pojo.response.GetAccountTransactionsOthersResponseData
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiDashboardAccount(
    val accountId: String,
    val balance: Amount,
    val accountType: AccountType,
    val name: String,
    val nrb: String,
    val userRole: GetAccountTransactionsOthersResponseData.Role?
)
