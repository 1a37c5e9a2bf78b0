/*
 * Starts a 3DS approval order for a transaction and returns the prepared order:
 * checkTransaction3DSOrder while a session is active, confirmTransaction3DSOrder otherwise.
 */
package com.melsavia.bankpocztowy.domain.prisaren

import io.reactivex.rxjava3.core.Single
import orders.PrepareConfirmResult
import session.SessionManager

class Transaction3DSApprover(
    private val repository: PrisaRenRepository,
    private val sessionManager: SessionManager
) {

    fun approve(
        transactionId: String
    ): Single<PrepareConfirmResult> = Single.defer {
        // Single.defer reads sessionIsActive at subscription, not when approve is called.
        if (sessionManager.sessionIsActive) {
            repository.checkTransaction3DSOrder(transactionId, PrisaRenRepository.Transaction3DSOrderType.TRANSACTION_3DS_APPROVE)
        } else {
            repository.confirmTransaction3DSOrder(transactionId, PrisaRenRepository.Transaction3DSOrderType.TRANSACTION_3DS_APPROVE)
        }
    }
}
