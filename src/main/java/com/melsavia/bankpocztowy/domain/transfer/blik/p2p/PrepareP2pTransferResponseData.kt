/*
 * Pairs a P2P transfer order with its authorization type and estimated charges as one Serializable
 * value.
 */
package com.melsavia.bankpocztowy.domain.transfer.blik.p2p

import com.melsavia.bankpocztowy.domain.amount.Amount
import com.melsavia.bankpocztowy.domain.microservices.data.AuthorizationType

import java.io.Serializable

data class PrepareP2pTransferResponseData(
    val order: P2pTransferOrderData,
    val authorizationType: AuthorizationType,
    val estimatedCharges: Amount
) : Serializable
