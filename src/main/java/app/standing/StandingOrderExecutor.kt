package app.standing

import io.reactivex.rxjava3.core.Completable

class StandingOrderExecutor(
    private val standingOrdersRepository: StandingOrderService,
    private val performStandingOrderAction: PinOrderAction
) {

    /**
     * Activates (resumes) the standing order and authorizes it with the given PIN; the order is
     * the one the service's activateStandingOrder builds, a MoshiStandingOrderActivate.
     */
    fun execute(productId: String, standingOrderId: String, pin: CharArray): Completable =
        performStandingOrderAction.performWithPin(
            orderAction = standingOrdersRepository.activateStandingOrder(productId, standingOrderId),
            pin = pin
        )
}
