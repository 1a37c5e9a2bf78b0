package transactions3dsremote;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.data.prisaren.MoshiFetchPending3DSTransactionsResponse;
import com.melsavia.bankpocztowy.data.prisaren.MoshiPendingTransactionsCountResponse;
import com.melsavia.bankpocztowy.data.prisaren.MoshiPrepareTransaction3DSOrderResponse;
import com.melsavia.bankpocztowy.data.prisaren.MoshiPushTransaction3DSOrderRequest;
import com.melsavia.bankpocztowy.data.prisaren.MoshiTransaction3DSOrderData;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The card (3-D Secure) transactions that wait for the user's approval, and the orders that
 * approve or reject them: through the order calls with a session, through the pre-login ones
 * without.
 */
public interface CardEndpoint {

    @POST("transaction3DS/pending")
    Single<ApiResponse<MoshiFetchPending3DSTransactionsResponse>> fetchPendingTransactions();

    @POST("transaction3DS/pendingCount")
    Single<ApiResponse<MoshiPendingTransactionsCountResponse>> fetchPendingTransactionCount();

    @POST("order/prepareOrder")
    Single<ApiResponse<MoshiPrepareTransaction3DSOrderResponse>> prepareOrder(@Body MoshiTransaction3DSOrderData order);

    @POST("order/pre/prepareOrder")
    Single<ApiResponse<MoshiPrepareTransaction3DSOrderResponse>> preparePreOrder(@Body MoshiTransaction3DSOrderData order);

    @POST("order/pushOrder")
    Completable submitOrder(@Body MoshiPushTransaction3DSOrderRequest request);

    @POST("order/pre/pushOrder")
    Completable resubmitOrder(@Body MoshiPushTransaction3DSOrderRequest request);
}
