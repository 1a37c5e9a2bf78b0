/*
 * Carries three required, non-null values read back after a P2P transfer post: the order, its
 * authorization type and the estimated charges as an amount.
 */
package com.melsavia.bankpocztowy.data.transfer.blik.p2p

import com.melsavia.bankpocztowy.data.amount.MoshiAmount
import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiPostP2pTransferResponse(
    val order: MoshiP2pTransactionOrder,
    val authorizationType: AuthorizationType,
    val estimatedCharges: MoshiAmount
)
