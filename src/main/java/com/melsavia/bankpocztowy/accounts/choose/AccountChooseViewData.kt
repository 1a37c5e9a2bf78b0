/*
 * Pairs an account with whether its row is marked as the chosen one.
 */
package com.melsavia.bankpocztowy.accounts.choose

import com.melsavia.bankpocztowy.domain.account.data.AccountData

data class AccountChooseViewData(
    val account: AccountData,
    val chosen: Boolean
)
