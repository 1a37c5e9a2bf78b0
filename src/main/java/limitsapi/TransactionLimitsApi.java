package limitsapi;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.data.commons.EmptyRequest;
import com.melsavia.bankpocztowy.data.limits.network.data.MoshiTransactionLimitsResponse;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The bank's transaction limits of the customer, with the parameters that block their edition.
 */
public interface TransactionLimitsApi {
    @POST("settings/transactionLimits")
    Single<ApiResponse<MoshiTransactionLimitsResponse>> getTransactionLimits(@Body EmptyRequest emptyRequest);
}
