package app.api.order;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.data.order.network.PrepareOrderResponseData;
import com.melsavia.bankpocztowy.data.order.network.PushOrderRequestData;
import com.melsavia.bankpocztowy.data.order.network.PushOrderResponseData;
import com.melsavia.bankpocztowy.domain.order.data.Order;

import app.reactive.Call;

import app.http.HttpEndpoint;
import app.http.RequestBody;

public interface OrderApi {
    /**
     * Sends the Order as the request body.
     */
    @HttpEndpoint("order/prepareOrder")
    Call<ApiResponse<PrepareOrderResponseData>> prepareOrder(@RequestBody Order order);

    @HttpEndpoint("order/pushOrder")
    Call<ApiResponse<PushOrderResponseData>> pushOrder(@RequestBody PushOrderRequestData orderData);

    /**
     * Takes the same request data and returns the same response type as pushOrder; only the
     * endpoint path differs.
     */
    @HttpEndpoint("order/pre/pushOrder")
    Call<ApiResponse<PushOrderResponseData>> pushPreOrder(@RequestBody PushOrderRequestData orderData);
}
