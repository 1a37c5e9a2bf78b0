/*
 * Pairs a required ErrorCode with a required nested payload of type TopUpErrorResponseData.
 */
package com.melsavia.bankpocztowy.data.transfer.topup

import com.melsavia.bankpocztowy.domain.ErrorCode
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class TopUpBaseErrorResponseData(
    val errorCode: ErrorCode,
    val data: TopUpErrorResponseData
)
