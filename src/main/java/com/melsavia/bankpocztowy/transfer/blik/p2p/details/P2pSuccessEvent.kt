package com.melsavia.bankpocztowy.transfer.blik.p2p.details

import com.melsavia.bankpocztowy.domain.transfer.blik.p2p.PrepareP2pTransferResponseData

/**
 * The bank prepared the phone transfer; the screen goes on to its summary with the response.
 */
data class P2pSuccessEvent(
    val response: PrepareP2pTransferResponseData
) : P2pDetailsState
