/*
 * Holds the reply to a counterparty save; all five fields are nullable and each JSON key equals
 * its property name.
 */
package com.melsavia.bankpocztowy.data.counterparty.network

import com.melsavia.bankpocztowy.domain.order.data.ResultStatus
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class MoshiPushSaveCounterpartyResponse(
    val id: String?,
    val message: String?,
    val resultStatus: ResultStatus?,
    val isBlockadeWarn: Boolean?,
    val counterpartyId: String?
)
