/*
 * Response to a confirmation request in which every field is nullable. Any subset of order,
 * authorizationType and resultStatus may be present.
 */
package com.melsavia.bankpocztowy.data.blik.ticket.transaction

import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import com.melsavia.bankpocztowy.domain.order.data.ResultStatus
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class MoshiPostTransactionConfirmationResponse(
    val order: MoshiTransactionConfirmationOrder?,
    val authorizationType: AuthorizationType?,
    val resultStatus: ResultStatus?,
)
