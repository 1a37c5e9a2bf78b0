/*
 * Holds the savings list state: either idle or a list of accounts.
 */
package com.melsavia.bankpocztowy.accounts.list

import com.melsavia.bankpocztowy.domain.account.data.AccountData

sealed interface SavingsListState {
    object SavingsListIdle : SavingsListState
    data class Savings(val accounts: List<AccountData>) : SavingsListState
}
