/*
 * Retrofit service interface for fetching transaction history lists and downloading a printout of
 * executed operations. Each method POSTs its Moshi request object as the JSON body, and the
 * request is sent when the returned Single is subscribed.
 */
package app.history;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.data.history.network.MoshiHistoryDownloadConfirmationRequestData;
import com.melsavia.bankpocztowy.data.history.network.MoshiHistoryRequestData;
import com.melsavia.bankpocztowy.data.history.network.MoshiHistoryResponseData;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.POST;

import retrofit2.http.Body;

import retrofit2.Response;

public interface HistoryApi {

    /**
     * Executed, executed-for-loan and rejected history share one request and response type and
     * differ only in endpoint.
     */
    @POST("history/executed")
    Single<ApiResponse<MoshiHistoryResponseData>> fetchExecutedHistory(@Body MoshiHistoryRequestData requestData);

    @POST("history/executed4Loan")
    Single<ApiResponse<MoshiHistoryResponseData>> fetchExecutedLoanHistory(@Body MoshiHistoryRequestData requestData);

    @POST("history/rejected")
    Single<ApiResponse<MoshiHistoryResponseData>> fetchRejectedHistory(@Body MoshiHistoryRequestData requestData);

    /**
     * Returns the raw HTTP response rather than an ApiResponse, so callers can read status,
     * headers and body bytes themselves.
     */
    @POST("history/executed/operations/print")
    Single<Response<okhttp3.ResponseBody>> printExecutedOperations(@Body MoshiHistoryDownloadConfirmationRequestData requestData);

}
