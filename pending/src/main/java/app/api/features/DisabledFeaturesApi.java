package app.api.features;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.data.disabled.feature.network.MoshiDisabledFeaturesResponse;

import app.reactive.Call;

import app.http.HttpGet;

public interface DisabledFeaturesApi {
    /**
     * GET request to user/disabledFeatures, with the result wrapped in ApiResponse.
     */
    @HttpGet("user/disabledFeatures")
    Call<ApiResponse<MoshiDisabledFeaturesResponse>> getDisabledFeatures();
}
