/*
 * Approves a 3DS transaction with a PIN. The PIN is first encrypted against the orderId of an
 * already prepared order, such as one returned by Transaction3DSApprover.approve. The resulting
 * password is then sent with the order and the authorization kind. An active session selects
 * submitTransaction3DSOrder, otherwise resubmitTransaction3DSOrder is used.
 */
package com.melsavia.bankpocztowy.domain.prisaren

import com.melsavia.bankpocztowy.domain.order.data.AuthorizationUsed
import io.reactivex.rxjava3.core.Completable
import orders.PrepareConfirmResult
import pin.EncryptPin
import schedulers.SchedulerProvider
import session.SessionManager

class Transaction3DSPinApprover(
    private val repository: PrisaRenRepository,
    private val encryptPin: EncryptPin,
    private val sessionManager: SessionManager
) {
    fun approveWithPin(
        transactionId: String,
        order: PrepareConfirmResult,
        pin: CharArray,
        authorizationUsed: AuthorizationUsed
    ): Completable {
        // Encryption runs on the io scheduler and its result is delivered on the main thread, so
        // the repository call below is made from the main thread.
        return encryptPin.encryptPinOrder(pin, order.orderId)
            .subscribeOn(SchedulerProvider.io())
            .observeOn(SchedulerProvider.mainThread())
            .flatMapCompletable { password ->
                Completable.defer {
                    if (sessionManager.sessionIsActive) {
                        repository.submitTransaction3DSOrder(
                            transactionId,
                            order,
                            PrisaRenRepository.Transaction3DSOrderType.TRANSACTION_3DS_APPROVE,
                            password,
                            authorizationUsed
                        )
                    } else {
                        repository.resubmitTransaction3DSOrder(
                            transactionId,
                            order,
                            PrisaRenRepository.Transaction3DSOrderType.TRANSACTION_3DS_APPROVE,
                            password,
                            authorizationUsed
                        )
                    }
                }
            }
    }
}
