/*
 * Immutable snapshot of the top-up details screen. The defaults describe the loading state: the
 * loader is shown, content and error are hidden, both lists are empty, and the amount type is
 * UNDEFINED.
 */
package com.melsavia.bankpocztowy.transfers.topup.details

import app.topup.TopUpOperatorData
import com.melsavia.bankpocztowy.domain.account.data.AccountData
import com.melsavia.bankpocztowy.domain.transfer.params.TransferParams
import com.melsavia.bankpocztowy.domain.transfer.topup.TopUpAmountType

/**
 * bindableState has no default, so every instance needs one, and copy() passes along the same
 * mutable object rather than a new one.
 */
data class ViewState(
    val loaderVisible: Boolean = true,
    val contentVisible: Boolean = false,
    val errorVisible: Boolean = false,
    val transferParams: TransferParams? = null,
    val operators: List<TopUpOperatorData> = listOf(),
    val accounts: List<AccountData> = listOf(),
    val amountType: TopUpAmountType = TopUpAmountType.UNDEFINED,
    val bindableState: TopUpDetailsBindableState,
)
