/*
 * Declares the deposit and savings endpoints as a Retrofit interface. Each method POSTs its
 * argument as the request body to a path relative to the client's base URL, and returns an RxJava
 * Single that emits one result or an error. Four calls wrap their payload in ApiResponse. The
 * export call instead returns the raw HTTP Response with an unparsed body.
 */
package app.api.deposits;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.data.product.network.MoshiProductRequest;
import com.melsavia.bankpocztowy.data.savings.deposit.MoshiExportDepositRequestData;
import com.melsavia.bankpocztowy.data.savings.deposit.MoshiGetDepositProductRequest;
import com.melsavia.bankpocztowy.data.savings.deposit.MoshiGetDepositProductResponse;
import com.melsavia.bankpocztowy.data.savings.deposit.details.MoshiGetDepositDetailsRequest;
import com.melsavia.bankpocztowy.data.savings.deposit.details.MoshiGetDepositDetailsResponse;
import com.melsavia.bankpocztowy.data.savings.deposit.returnnrb.MoshiGetDepositReturnNrbResponse;
import com.melsavia.bankpocztowy.data.savings.details.MoshiGetSavingsDetailsResponse;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

import retrofit2.Response;

public interface DepositApi {

    @POST("products/deposits/depositDetails")
    Single<ApiResponse<MoshiGetDepositDetailsResponse>> getDepositDetails(@Body MoshiGetDepositDetailsRequest request);

    @POST("products/savingDetails")
    Single<ApiResponse<MoshiGetSavingsDetailsResponse>> getSavingsDetails(@Body MoshiProductRequest request);

    /**
     * Returns the raw Response so the caller can check the HTTP status and read the body bytes
     * itself; nothing here parses the export.
     */
    @POST("products/deposits/exportDeposit")
    Single<Response<okhttp3.ResponseBody>> exportDeposit(@Body MoshiExportDepositRequestData requestBody);

    @POST("products/deposits/depositReturnNrbs")
    Single<ApiResponse<MoshiGetDepositReturnNrbResponse>> getDepositReturnNrbs(
            @Body MoshiProductRequest request);

    @POST("products/deposits/depositProducts")
    Single<ApiResponse<MoshiGetDepositProductResponse>> getDepositProducts(@Body MoshiGetDepositProductRequest request);

}
