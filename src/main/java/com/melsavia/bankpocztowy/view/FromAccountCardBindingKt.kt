@file:JvmName("FromAccountCardBindingKt")

package com.melsavia.bankpocztowy.view

import com.melsavia.bankpocztowy.domain.account.data.AccountData
import com.melsavia.bankpocztowy.domain.amount.formatWithCurrency
import com.melsavia.bankpocztowy.utils.format.FinanceFormat

/**
 * Fills the card from optional AccountData: null data leaves name and funds empty, and a null
 * number is formatted from an empty string so the formatter always gets a String.
 */
fun FromAccountCardView.bindAccountData(data: AccountData?) {
    accountName.text = data?.name
    accountNumber.text = FinanceFormat.createNrbFormat().format(data?.number ?: "")
    funds.text = data?.funds?.formatWithCurrency()
}
