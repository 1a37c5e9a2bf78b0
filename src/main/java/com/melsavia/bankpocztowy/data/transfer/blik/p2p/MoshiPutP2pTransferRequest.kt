/*
 * Bundles an order, a password and an authorization type, all required and non-null, for JSON
 * through its Moshi adapter.
 */
package com.melsavia.bankpocztowy.data.transfer.blik.p2p

import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiPutP2pTransferRequest(
    val order: MoshiP2pTransactionOrder,
    val password: String,
    val authorizationType: AuthorizationType
)
