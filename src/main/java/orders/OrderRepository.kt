package orders

import authorization.AuthorizationRequest
import com.melsavia.bankpocztowy.domain.order.data.Order
import com.melsavia.bankpocztowy.domain.order.data.PrepareOrderResponse
import io.reactivex.rxjava3.core.Single
import orderdata.PushOrderResponse2

/**
 * Orders go to the bank in two steps: prepare (checked, given an id) and push (authorized).
 * The other method names are the ones the use cases call for the same two steps.
 */
interface OrderRepository {

    fun prepareOrder(order: Order): Single<PrepareOrderResponse>

    fun pushOrder(request: AuthorizationRequest): Single<PushOrderResponse2>

    fun prepare(order: Order) = prepareOrder(order)

    fun submitOrder(order: Order) = prepareOrder(order)

    fun submitOrder(request: AuthorizationRequest) = pushOrder(request)

    fun authorize(request: AuthorizationRequest) = pushOrder(request)

    fun authorizeOrder(request: AuthorizationRequest) = pushOrder(request)

    fun submitAuthorizedOrder(request: AuthorizationRequest) = pushOrder(request)

    fun confirm(request: AuthorizationRequest) = pushOrder(request)
}
