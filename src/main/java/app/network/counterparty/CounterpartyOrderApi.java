package app.network.counterparty;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.data.counterparty.network.MoshiCounterpartiesResponse;
import com.melsavia.bankpocztowy.data.counterparty.network.MoshiCounterpartyRequest;
import com.melsavia.bankpocztowy.data.counterparty.network.MoshiPushSaveCounterpartyResponse;
import com.melsavia.bankpocztowy.data.order.network.PushOrderRequestData;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CounterpartyOrderApi {

    /**
     * Each call sends one request object marked with Body to the given path and wraps the reply in
     * ApiResponse.
     */
    @POST("counterparty/counterparties")
    Single<ApiResponse<MoshiCounterpartiesResponse>> fetchCounterparties(
            @Body MoshiCounterpartyRequest accountNumber
    );

    /**
     * The push reply uses the save-counterparty response type, not an order-specific one.
     */
    @POST("order/pushOrder")
    Single<ApiResponse<MoshiPushSaveCounterpartyResponse>> pushOrder(
            @Body PushOrderRequestData requestData
    );

}
