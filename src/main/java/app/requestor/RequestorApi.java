/*
 * Retrofit service interface for listing requestor messages and generating a link for one of them.
 * Both results come wrapped in the shared ApiResponse envelope.
 */
package app.requestor;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.data.requestor.MoshiGenerateRequestUrlResponse;
import com.melsavia.bankpocztowy.data.requestor.MoshiGetRequestsResponse;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RequestorApi {

    /**
     * Typed as Maybe, so subscribers must handle completion without any emitted value.
     */
    @GET("api/messages/requestor")
    Maybe<ApiResponse<MoshiGetRequestsResponse>> getRequests();

    /**
     * Keep the Path name identical to the {updateId} placeholder in the path string.
     */
    @POST("api/messages/requestor/{updateId}/links")
    Single<ApiResponse<MoshiGenerateRequestUrlResponse>> generateRequestUrl(@Path("updateId") String updateId);

}
