/*
 * Confirms a transfer order by encrypting the PIN with the order id, then pushing the order with
 * the encrypted PIN.
 */
package transfer

import app.order3.TransferOrderApi
import com.melsavia.bankpocztowy.domain.transfer.order.data.PushTransferOrderResponse
import com.melsavia.bankpocztowy.domain.transfer.order.data.TransferOrderData
import io.reactivex.rxjava3.core.Single
import pin.EncryptPin
import io.reactivex.rxjava3.schedulers.Schedulers

class ConfirmTransferOrderUseCase(
    private val repository: TransferOrderApi,
    private val encryptPin: EncryptPin
) {
    fun confirm(
        order: TransferOrderData,
        orderId: String,
        pin: CharArray
    ): Single<PushTransferOrderResponse> {
        // Encryption subscribes on the computation scheduler. The push request starts only after
        // encryption succeeds, and it subscribes on the io scheduler. An encryption error ends the
        // chain without a push.
        return encryptPin.encryptPinOrder(
            pin = pin,
            orderId = orderId
        ).subscribeOn(Schedulers.computation()).flatMap { encryptedPin ->
            repository.pushOrder(order, orderId, encryptedPin).subscribeOn(Schedulers.io())
        }
    }
}
