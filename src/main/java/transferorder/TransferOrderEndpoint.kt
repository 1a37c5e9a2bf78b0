/*
 * Retrofit interface for a transfer order's two steps. prepareOrder sends the order and returns
 * the prepared data; pushOrder then sends the push request. Both POST their argument as the body
 * and wrap the reply in ApiResponse.
 */
package transferorder

import com.melsavia.bankpocztowy.data.commons.ApiResponse
import com.melsavia.bankpocztowy.data.order.network.PushOrderRequestData
import com.melsavia.bankpocztowy.data.transfer.order.network.MoshiPrepareTransferOrderResponse
import com.melsavia.bankpocztowy.data.transfer.order.network.MoshiPushTransferOrderResponse
import com.melsavia.bankpocztowy.data.transfer.order.network.MoshiTransferOrder
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.POST

/** The transfer order calls: prepare the order, then push it with its codes (TransferOrderRepository). */
internal interface TransferOrderEndpoint {

    /**
     * Same path as CardEndpoint's 3DS order preparation; only the body and response types differ.
     */
    @POST("order/prepareOrder")
    fun prepareOrder(@Body order: MoshiTransferOrder): Single<ApiResponse<MoshiPrepareTransferOrderResponse>>

    @POST("order/pushOrder")
    fun pushOrder(@Body request: PushOrderRequestData): Single<ApiResponse<MoshiPushTransferOrderResponse>>
}
