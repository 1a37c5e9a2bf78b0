/*
 * Converts two account-type enums into an AccountDetailsMode, selecting either the accounts or the
 * savings details view.
 */
@file:JvmName("AccountDetailsHelper")

package com.melsavia.bankpocztowy.accounts.details

import com.melsavia.bankpocztowy.domain.account.data.AccountType
import com.melsavia.bankpocztowy.network.pojo.response.AccountType.UnifiedAccountType

@JvmName("mapAccountType")
internal fun UnifiedAccountType.fromUnifiedAccountType(): AccountDetailsMode {
    // Exhaustive when with no else branch, so adding a UnifiedAccountType constant forces this
    // mapping to be updated.
    return when (this) {
        UnifiedAccountType.ACCOUNTS -> AccountDetailsMode.ACCOUNTS
        UnifiedAccountType.SAVINGS -> AccountDetailsMode.SAVINGS
    }
}

internal fun fromAccountType(type: AccountType?): AccountDetailsMode {
    return when (type) {
        // Null and every unlisted type fall back to ACCOUNTS.
        AccountType.SAVER, AccountType.SAVING, AccountType.SAVING_BP -> AccountDetailsMode.SAVINGS
        else -> AccountDetailsMode.ACCOUNTS
    }
}
