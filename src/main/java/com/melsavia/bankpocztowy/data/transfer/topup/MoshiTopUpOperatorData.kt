package com.melsavia.bankpocztowy.data.transfer.topup

import com.melsavia.bankpocztowy.domain.transfer.topup.TopUpAmountType
import com.squareup.moshi.JsonClass
import app.topup.TopUpOperatorData

@JsonClass(generateAdapter = true)
data class MoshiTopUpOperatorData(
    val amountMax: Int?,
    val amountMin: Int?,
    val amountType: TopUpAmountType,
    val id: Int,
    val operatorCode: String,
    val operatorId: String?,
    val operatorName: String,
    val permittedAmounts: List<Int>?,
) {
    /**
     * Arguments are positional, so their order must match TopUpOperatorData's parameters. Swapping
     * amountMax/amountMin or operatorCode/operatorName would still compile.
     */
    fun toDomainModel() = TopUpOperatorData(
        amountMax,
        amountMin,
        amountType,
        id,
        operatorCode,
        operatorId,
        operatorName,
        permittedAmounts
    )
}
