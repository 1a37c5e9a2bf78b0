package com.melsavia.bankpocztowy.accounts.choose

/**
 * The chooser's state once the accounts are mapped to rows; the other states are
 * ChooseMultipleOption (loading) and ChooseSingleOption (error).
 */
data class AccountsLoaded(val accounts: List<AccountChooseViewData>) : ChooseOption
