/*
 * Holds the JSON body for confirming a transaction: an order, a password and an authorization
 * type, all three required and non-null.
 */
package com.melsavia.bankpocztowy.data.blik.ticket.transaction

import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiPutTransactionConfirmationRequest(
    val order: MoshiTransactionConfirmationOrder,
    val password: String,
    val authorizationType: AuthorizationType
)
