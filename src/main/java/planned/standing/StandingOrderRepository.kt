/*
 * Adapts StandingOrderEndpoint to StandingOrderService. The two read calls go to the network. The
 * list read wraps its outcome in a Kotlin Result, so errors arrive as a failed Result and not as
 * an error signal. The single-order read lets errors propagate. Activate, cancel and suspend make
 * no network call here: they only build Order request objects lazily through Single.fromCallable,
 * and whoever consumes the Order submits it. Two private Function objects unwrap the ApiResponse
 * payloads by casting them to the expected response type.
 */
package planned.standing

import app.standing.StandingOrderService
import app.standing.mapping.toStandingOrder
import app.standing.mapping.toStandingOrders
import com.melsavia.bankpocztowy.data.commons.ApiResponse
import com.melsavia.bankpocztowy.data.planned.standing.network.MoshiStandingOrderActivate
import com.melsavia.bankpocztowy.data.planned.standing.network.MoshiStandingOrderDelete
import com.melsavia.bankpocztowy.data.planned.standing.network.MoshiStandingOrderModifySuspension
import com.melsavia.bankpocztowy.data.planned.standing.network.MoshiStandingOrderRequestData
import com.melsavia.bankpocztowy.data.planned.standing.network.MoshiStandingOrderResponseData
import com.melsavia.bankpocztowy.data.planned.standing.network.MoshiStandingOrderSuspension
import com.melsavia.bankpocztowy.data.planned.standing.network.MoshiStandingOrdersRequestData
import com.melsavia.bankpocztowy.data.planned.standing.network.MoshiStandingOrdersResponseData
import com.melsavia.bankpocztowy.domain.order.data.Order
import com.melsavia.bankpocztowy.domain.planned.standing.data.StandingOrder
import com.melsavia.bankpocztowy.domain.planned.standing.data.StandingOrderSuspendMode
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import org.threeten.bp.LocalDate
import productid.ProductIdMapper
import standingapi.StandingOrderEndpoint

class StandingOrderRepository constructor(
		private val endpoint: StandingOrderEndpoint
) : StandingOrderService {

	/**
	 * ProductIdMapper converts the optional product id before it goes into the request. Any
	 * network or mapping error, including a failed cast in the mapper, becomes Result.failure, so
	 * subscribers receive a value in both cases.
	 */
	override fun getStandingOrders(productId: String?): Single<Result<List<StandingOrder>>> =
			endpoint.getStandingOrders((MoshiStandingOrdersRequestData(ProductIdMapper.map(productId))))
					.map(StandingOrdersResponseMapper)
					.onErrorReturn { failureResult(it) }

	/**
	 * fromCallable defers creation of the Order until subscription; nothing is sent to the
	 * endpoint here.
	 */
	override fun cancelStandingOrder(productId: String, standingOrderId: String): Single<Order> =
			Single.fromCallable { createDeleteOrder(productId, standingOrderId) }

	/**
	 * Unlike the list call, this has no onErrorReturn, so network and cast errors reach the
	 * subscriber as onError.
	 */
	override fun getStandingOrder(productId: String, standingOrderId: String): Single<StandingOrder> =
			endpoint.getStandingOrder((MoshiStandingOrderRequestData(productId, standingOrderId)))
					.map(StandingOrderResponseMapper)

	override fun activateStandingOrder(productId: String, standingOrderId: String): Single<Order> =
			Single.fromCallable { createActivateOrder(productId, standingOrderId) }

	override fun suspendStandingOrder(
			productId: String,
			standingOrderId: String,
			mode: StandingOrderSuspendMode,
			suspendFrom: LocalDate,
			suspendTo: LocalDate): Single<Order> =
			Single.fromCallable { createSuspensionOrder(mode, productId, standingOrderId, suspendFrom, suspendTo) }

	/**
	 * The explicit type argument keeps the failure typed as a list result, to match the success
	 * branch of StandingOrdersResponseMapper.
	 */
	private fun failureResult(throwable: Throwable): Result<List<StandingOrder>> =
			Result.failure<List<StandingOrder>>(throwable)

	private fun createActivateOrder(productId: String, standingOrderId: String): Order =
			MoshiStandingOrderActivate(productId, standingOrderId)

	private fun createDeleteOrder(productId: String, standingOrderId: String): Order =
			MoshiStandingOrderDelete(productId, standingOrderId)

	/**
	 * MODIFY and CREATE build different request types from the same four arguments. The when is an
	 * exhaustive expression over the enum, so a new enum value will not compile until it is
	 * handled here.
	 */
	private fun createSuspensionOrder(mode: StandingOrderSuspendMode, productId: String, standingOrderId: String, suspendFrom: LocalDate, suspendTo: LocalDate): Order =
			when (mode) {
				StandingOrderSuspendMode.MODIFY -> MoshiStandingOrderModifySuspension(productId, standingOrderId, suspendFrom, suspendTo)
				StandingOrderSuspendMode.CREATE -> MoshiStandingOrderSuspension(productId, standingOrderId, suspendFrom, suspendTo)
			}

	/**
	 * A stateless singleton shared by every getStandingOrder call. The value from component1() is
	 * cast to the single-order payload, and a mismatched type throws ClassCastException inside
	 * map.
	 */
	private object StandingOrderResponseMapper : Function<ApiResponse<*>, StandingOrder> {

		@Throws(Throwable::class)
		override fun apply(response: ApiResponse<*>) =
				mapStandingOrder(response)

		private fun mapStandingOrder(response: ApiResponse<*>) =
				(response.component1() as MoshiStandingOrderResponseData).standingOrder
						.toStandingOrder()
	}

	/**
	 * Unwraps the list payload the same way but wraps the result in Result.success. A thrown cast
	 * error is then caught by onErrorReturn in getStandingOrders.
	 */
	private object StandingOrdersResponseMapper : Function<ApiResponse<*>, Result<List<StandingOrder>>> {

		@Throws(Throwable::class)
		override fun apply(response: ApiResponse<*>) =
				mapStandingOrders(response)

		private fun mapStandingOrders(response: ApiResponse<*>): Result<List<StandingOrder>> =
				Result.success((response.component1() as MoshiStandingOrdersResponseData)
						.toStandingOrders())
	}
}
