package app.standing

import io.reactivex.rxjava3.core.Completable

class StandingOrderRemover(
    private val standingOrdersRepository: StandingOrderService,
    private val performStandingOrderAction: PinOrderAction
) {

    /**
     * Deletes the standing order and authorizes the delete with the given PIN.
     */
    fun remove(productId: String, standingOrderId: String, pin: CharArray): Completable =
        performStandingOrderAction.performWithPin(
            orderAction = standingOrdersRepository.cancelStandingOrder(productId, standingOrderId),
            pin = pin
        )
}
