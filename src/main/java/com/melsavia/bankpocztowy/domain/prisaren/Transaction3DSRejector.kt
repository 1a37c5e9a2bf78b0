/*
 * Rejects a 3DS transaction in two steps with no PIN: it first prepares a reject order, then
 * submits that order. Each step picks its repository call by session state, check then submit
 * while a session is active, confirm then resubmit otherwise.
 */
package com.melsavia.bankpocztowy.domain.prisaren

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import orders.PrepareConfirmResult
import session.SessionManager

class Transaction3DSRejector(
    private val repository: PrisaRenRepository,
    private val sessionManager: SessionManager
) {

    private fun deferRejection(
        data: Transaction3DSData
    ): Single<PrepareConfirmResult> = Single.defer {
        if (sessionManager.sessionIsActive) {
            repository.checkTransaction3DSOrder(
                data.transactionId,
                PrisaRenRepository.Transaction3DSOrderType.TRANSACTION_3DS_REJECT
            )
        } else {
            repository.confirmTransaction3DSOrder(
                data.transactionId,
                PrisaRenRepository.Transaction3DSOrderType.TRANSACTION_3DS_REJECT
            )
        }
    }

    /**
     * sessionIsActive is read again here when the order arrives, so each of the two steps checks
     * the session on its own.
     */
    private fun pushRejection(
        data: Transaction3DSData,
        order: PrepareConfirmResult
    ): Completable =
        if (sessionManager.sessionIsActive) {
            repository.submitTransaction3DSOrder(
                data.transactionId,
                order,
                PrisaRenRepository.Transaction3DSOrderType.TRANSACTION_3DS_REJECT,
                null,
                null
            )
        } else {
            repository.resubmitTransaction3DSOrder(
                data.transactionId,
                order,
                PrisaRenRepository.Transaction3DSOrderType.TRANSACTION_3DS_REJECT,
                null,
                null
            )
        }

    /**
     * If the prepare step fails, the error ends the Completable and no submit is made.
     */
    fun reject(
        data: Transaction3DSData
    ): Completable = deferRejection(data)
            .flatMapCompletable { order ->
                pushRejection(data, order)
            }
}
