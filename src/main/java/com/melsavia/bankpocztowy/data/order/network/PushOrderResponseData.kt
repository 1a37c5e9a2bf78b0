/*
 * Holds the reply to a pushed order. Every field is nullable, so any of them may be missing from
 * the JSON.
 */
package com.melsavia.bankpocztowy.data.order.network

import com.melsavia.bankpocztowy.domain.order.data.ResultStatus
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PushOrderResponseData(
    val id: String?,
    val message: String?,
    val resultStatus: ResultStatus?,
    val isBlockadeWarn: Boolean?,
)
