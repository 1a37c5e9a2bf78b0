package app.standing

import io.reactivex.rxjava3.core.Completable as a_2

class StandingOrderRemover(
    private val standingOrdersRepository: StandingOrderService,
    private val performStandingOrderAction: PinOrderAction
) {

    /**
     * Pauses the standing order and authorizes the pause with the given PIN.
     */
    fun remove(productId: String, standingOrderId: String, pin: CharArray): a_2 =
        performStandingOrderAction.performWithPin(
            orderAction = standingOrdersRepository.pauseStandingOrder(productId, standingOrderId),
            pin = pin
        )
}
