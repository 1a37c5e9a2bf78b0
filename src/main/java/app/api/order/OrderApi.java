/*
 * Retrofit endpoints for orders: an Order is posted to order/prepareOrder, and push request data
 * is posted to either the regular or the pre-order push path; each call emits its wrapped response
 * once through an RxJava Single.
 */
package app.api.order;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.data.order.network.PrepareOrderResponseData;
import com.melsavia.bankpocztowy.data.order.network.PushOrderRequestData;
import com.melsavia.bankpocztowy.data.order.network.PushOrderResponseData;
import com.melsavia.bankpocztowy.domain.order.data.Order;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.POST;
import retrofit2.http.Body;

public interface OrderApi {
    @POST("order/prepareOrder")
    Single<ApiResponse<PrepareOrderResponseData>> prepareOrder(@Body Order order);

    @POST("order/pushOrder")
    Single<ApiResponse<PushOrderResponseData>> pushOrder(@Body PushOrderRequestData orderData);

    /**
     * Uses the same request and response types as pushOrder; only the path, under order/pre,
     * differs.
     */
    @POST("order/pre/pushOrder")
    Single<ApiResponse<PushOrderResponseData>> pushPreOrder(@Body PushOrderRequestData orderData);
}
