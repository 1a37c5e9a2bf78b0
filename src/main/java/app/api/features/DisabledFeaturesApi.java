/*
 * Retrofit endpoint that sends a GET to user/disabledFeatures and emits the wrapped
 * disabled-features response once through an RxJava Single, which then completes or fails.
 */
package app.api.features;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.data.disabled.feature.network.MoshiDisabledFeaturesResponse;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.GET;

public interface DisabledFeaturesApi {
    @GET("user/disabledFeatures")
    Single<ApiResponse<MoshiDisabledFeaturesResponse>> getDisabledFeatures();
}
