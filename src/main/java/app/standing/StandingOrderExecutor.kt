package app.standing

import io.reactivex.rxjava3.core.Completable as a_2

class StandingOrderExecutor(
    private val standingOrdersRepository: StandingOrderService,
    private val performStandingOrderAction: PinOrderAction
) {

    /**
     * Cancels the standing order and authorizes the cancel with the given PIN.
     */
    fun execute(productId: String, standingOrderId: String, pin: CharArray): a_2 =
        performStandingOrderAction.performWithPin(
            orderAction = standingOrdersRepository.cancelStandingOrder(productId, standingOrderId),
            pin = pin
        )
}
