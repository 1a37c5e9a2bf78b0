/*
 * A BlikSettingsState2 that carries the accounts to choose from and an optional number.
 */
package com.melsavia.bankpocztowy.blik.settings

import com.melsavia.bankpocztowy.domain.account.data.AccountData

data class ShowChooseAccount (val accounts:List<AccountData>, val accountNumber:String?) :
    BlikSettingsState2
