package api;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.data.direct.network.MoshiPaymentOrdersRequestData;
import com.melsavia.bankpocztowy.data.direct.network.MoshiPaymentOrdersResponseData;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The customer's payment orders (direct debits), narrowed by the filter's search phrase.
 */
public interface ApiService {

    @POST("products/paymentOrders")
    Single<ApiResponse<MoshiPaymentOrdersResponseData>> getPaymentOrders(
            @Body MoshiPaymentOrdersRequestData requestData
    );
}
