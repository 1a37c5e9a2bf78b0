/*
 * Retrofit interface with one GET call that puts the product id into the URL path and returns
 * pending holds wrapped in ApiResponse.
 */
package app.api.holds;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.data.holds.MoshiHoldsData;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface PendingHoldsApi {
    @GET("api/transaction/pending/{productId}")
    Single<ApiResponse<MoshiHoldsData>> getPendingHolds(@Path("productId") String productId);
}
