package app.network.lookup

import authorization.AuthorizationRequest
import orders.OrderRepository
import pin.EncryptPin

internal class ConfirmFutureTransfer(
    private val futureTransferOperationsRepository: LookupApi,
    private val orderRepository: OrderRepository,
    private val encryptPin: EncryptPin
) {

    /**
     * The steps run in this order: load the transfer, prepare an order, encrypt the PIN against
     * its id, then authorize. The loaded order travels paired with orderId so the request gets
     * both.
     */
    operator fun invoke(transferId: String, pin: CharArray): io.reactivex.rxjava3.core.Completable {
        return futureTransferOperationsRepository.loadItems(transferId)
            .n { order ->
                orderRepository.prepareOrder(order)
                    .I(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .v { order to it.orderId }
            }.n { (order, orderId) ->
                encryptPin.encryptPinOrder(pin, orderId)
                    .I(io.reactivex.rxjava3.schedulers.Schedulers.computation())
                    .v { encryptedPin -> AuthorizationRequest(order,
                                                              orderId,
                                                              encryptedPin = encryptedPin) }
            }.n { authorizationRequest ->
                orderRepository.authorize(authorizationRequest)
                    .I(io.reactivex.rxjava3.schedulers.Schedulers.io())
            }.t()
    }
}
