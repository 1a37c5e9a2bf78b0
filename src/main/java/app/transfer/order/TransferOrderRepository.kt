/*
 * Sends transfer orders to the transfer order endpoint in two calls, prepare and push, and maps
 * each network response into its domain type. Both calls convert the domain order with
 * TransferOrderMapper.toMoshi, and push adds the order id and password to that payload. Neither
 * call handles errors, so network or mapping failures reach the subscriber as onError. Each
 * response is unwrapped by a small mapper object that takes the data part of the ApiResponse and
 * passes it to the matching TransferOrderMapper converter.
 */
package app.transfer.order

import app.mapper.transfer.TransferOrderMapper
import app.order3.TransferOrderApi
import transferorder.TransferOrderEndpoint
import com.melsavia.bankpocztowy.data.commons.ApiResponse
import com.melsavia.bankpocztowy.data.order.network.PushOrderRequestData
import com.melsavia.bankpocztowy.data.transfer.order.network.MoshiPrepareTransferOrderResponse
import com.melsavia.bankpocztowy.data.transfer.order.network.MoshiPushTransferOrderResponse
import com.melsavia.bankpocztowy.domain.transfer.order.data.PrepareTransferOrderResponse
import com.melsavia.bankpocztowy.domain.transfer.order.data.PushTransferOrderResponse
import com.melsavia.bankpocztowy.domain.transfer.order.data.TransferOrderData
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class TransferOrderRepository(
    private val endpoint: TransferOrderEndpoint
) : TransferOrderApi {
    /**
     * The domain order is converted to its network shape before sending. The response is turned
     * back into the domain type by PrepareResponseMapper.
     */
    override fun prepareOrder(order: TransferOrderData): Single<PrepareTransferOrderResponse> =
        endpoint.prepareOrder(TransferOrderMapper.toMoshi(order))
            .map(PrepareResponseMapper)

    /**
     * The order goes through the same TransferOrderMapper.toMoshi as in prepareOrder, so both
     * requests carry the same shape for the same input, plus orderId and password.
     */
    override fun pushOrder(
        order: TransferOrderData,
        orderId: String,
        password: String
    ): Single<PushTransferOrderResponse> =
        endpoint.pushOrder(
            PushOrderRequestData(
                order = TransferOrderMapper.toMoshi(order),
                orderId = orderId,
                password = password
            )
        ).map(PushResponseMapper)

    /**
     * Implemented as a stateless object, so one instance is reused for every prepare call.
     */
    private object PrepareResponseMapper :
        Function<ApiResponse<MoshiPrepareTransferOrderResponse>, PrepareTransferOrderResponse> {
        override fun apply(response: ApiResponse<MoshiPrepareTransferOrderResponse>): PrepareTransferOrderResponse =
            toPrepareResponse(response)

        private fun toPrepareResponse(response: ApiResponse<MoshiPrepareTransferOrderResponse>): PrepareTransferOrderResponse {
            // Only the first component of the ApiResponse is used. Any other fields in the
            // response are discarded before conversion.
            val (data) = response
            return TransferOrderMapper.toDomainPrepareResponse(data)
        }
    }

    private object PushResponseMapper :
        Function<ApiResponse<MoshiPushTransferOrderResponse>, PushTransferOrderResponse> {
        override fun apply(response: ApiResponse<MoshiPushTransferOrderResponse>): PushTransferOrderResponse =
            toPushResponse(response)

        private fun toPushResponse(response: ApiResponse<MoshiPushTransferOrderResponse>): PushTransferOrderResponse {
            val (data) = response
            return TransferOrderMapper.toDomainPushResponse(data)
        }
    }
}
