/*
 * Holds a transfer fee from JSON, where both amount and kind are nullable, so either may be
 * missing or null.
 */
package com.melsavia.bankpocztowy.data.transfer

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.domain.transfer.enums.TransferFeeKind
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiTransferFee(
    val amount: MoshiAmount?,
    val kind: TransferFeeKind?,
)
