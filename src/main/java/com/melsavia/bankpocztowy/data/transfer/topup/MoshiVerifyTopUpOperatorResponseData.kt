/*
 * Holds an operator verification response whose two fields may both be null, and maps it to
 * VerifyTopUpOperatorData.
 */
package com.melsavia.bankpocztowy.data.transfer.topup

import app.topup.VerifyTopUpOperatorData
import com.melsavia.bankpocztowy.domain.transfer.topup.PrepaidStatus
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class MoshiVerifyTopUpOperatorResponseData(
    val operatorCode: String?,
    val prepaidStatus: PrepaidStatus?
) {
    /**
     * A missing prepaidStatus becomes PrepaidStatus.OK, while operatorCode stays nullable.
     */
    fun toOperatorVerification(): VerifyTopUpOperatorData {
        return VerifyTopUpOperatorData(
            operatorCode = operatorCode,
            prepaidStatus = prepaidStatus ?: PrepaidStatus.OK
        )
    }
}
