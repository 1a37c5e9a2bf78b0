/*
 * Retrofit declarations for mobile top-up, all POST: list operators, verify operator data, prepare
 * an order and push it. Prepare and verify carry an ErrorSpec annotation naming
 * TopUpBaseErrorResponseData; the other two do not. The nested DefaultImpls lets callers get the
 * operator list without building the EmptyRequest themselves.
 */
package topup;

import t9.ErrorSpec;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.data.commons.EmptyRequest;
import com.melsavia.bankpocztowy.data.transfer.topup.MoshiGetTopUpOperatorsResponseData;
import com.melsavia.bankpocztowy.data.transfer.topup.MoshiPushTopUpTransferOrderRequest;
import com.melsavia.bankpocztowy.data.transfer.topup.MoshiTopUpTransferOrderData;
import com.melsavia.bankpocztowy.data.transfer.topup.MoshiTopUpTransferOrderResponseData;
import com.melsavia.bankpocztowy.data.transfer.topup.MoshiVerifyTopUpOperatorRequestData;
import com.melsavia.bankpocztowy.data.transfer.topup.MoshiVerifyTopUpOperatorResponseData;
import com.melsavia.bankpocztowy.data.transfer.topup.TopUpBaseErrorResponseData;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import retrofit2.http.POST;

public interface TopUpApi {
    @POST("topup/operators")
    Single<ApiResponse<MoshiGetTopUpOperatorsResponseData>> getTopUpOperators(@retrofit2.http.Body EmptyRequest emptyRequest);

    /**
     * Pushing an order returns a Completable, so only success or failure comes back, with no
     * payload.
     */
    @POST("order/pushOrder")
    io.reactivex.rxjava3.core.Completable pushTopUpOrder(@retrofit2.http.Body MoshiPushTopUpTransferOrderRequest moshiPushTopUpTransferOrderRequest);

    @POST("order/prepareOrder")
    @ErrorSpec(clazz = TopUpBaseErrorResponseData.class)
    Single<ApiResponse<MoshiTopUpTransferOrderResponseData>> prepareTopUpOrder(@retrofit2.http.Body MoshiTopUpTransferOrderData moshiTopUpTransferOrderData);

    /**
     * A Maybe can complete without emitting, unlike the Single returned by the other calls.
     */
    @POST("topup/operatorData")
    @ErrorSpec(clazz = TopUpBaseErrorResponseData.class)
    Maybe<ApiResponse<MoshiVerifyTopUpOperatorResponseData>> verifyTopUpOperator(@retrofit2.http.Body MoshiVerifyTopUpOperatorRequestData moshiVerifyTopUpOperatorRequestData);

    abstract class DefaultImpls {
        // Bit 0 of the mask selects the default EmptyRequest argument.
        public static Single getTopUpOperators$default(TopUpApi topUpApi, EmptyRequest emptyRequest, int mask, Object superCall) {
            // A non-null superCall is always rejected, so this helper only serves direct calls.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTopUpOperators");
            }
            // With mask 1 the argument passed in is ignored and replaced by a new EmptyRequest.
            // With mask 0 the caller's value, even null, goes straight to getTopUpOperators.
            if ((mask & 1) != 0) {
                emptyRequest = new EmptyRequest();
            }
            return topUpApi.getTopUpOperators(emptyRequest);
        }
    }
}
