package app.network.lookup

import authorization.AuthorizationRequest
import orders.OrderRepository
import pin.EncryptPin

class ConfirmFutureTransfer(
    private val futureTransferOperationsRepository: LookupApi,
    private val orderRepository: OrderRepository,
    private val encryptPin: EncryptPin
) {

    /**
     * The steps run in this order: build the delete order, prepare it, encrypt the PIN against
     * its id, then authorize. The loaded order travels paired with orderId so the request gets
     * both.
     */
    operator fun invoke(transferId: String, pin: CharArray): io.reactivex.rxjava3.core.Completable {
        return futureTransferOperationsRepository.createDeleteOrder(transferId)
            .flatMap { order ->
                orderRepository.prepareOrder(order)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .map { order to it.orderId }
            }.flatMap { (order, orderId) ->
                encryptPin.encryptPinOrder(pin, orderId)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
                    .map { encryptedPin -> AuthorizationRequest(order,
                                                              orderId,
                                                              encryptedPin = encryptedPin) }
            }.flatMap { authorizationRequest ->
                orderRepository.authorize(authorizationRequest)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            }.ignoreElement()
    }
}
