/*
 * Retrofit endpoint that posts any body to offer/registerMarketApplication with a JSON Accept
 * header and wraps the reply as ApiResponse of MarketResponseData, plus a static helper that can
 * supply a default body.
 */
package com.melsavia.bankpocztowy.autopay.autopayMain;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import retrofit2.Call;

public interface MarketRegisterApi {

    @Headers("Accept: application/json")
    @POST("offer/registerMarketApplication")
    Call<ApiResponse<MarketResponseData>> getMWSessionId(@Body Object requestBody);

    public static abstract class MarketRegisterDefaults {
        /**
         * If mask bit 1 is set, the body becomes a bare new Object before the call. With mask 0
         * the given body is sent as is, and a non-null superCall always throws
         * UnsupportedOperationException.
         */
        public static Call getMWSessionId$default(MarketRegisterApi marketRegisterApi, Object requestBody, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMWSessionId");
            }
            if ((mask & 1) != 0) {
                requestBody = new Object();
            }
            return marketRegisterApi.getMWSessionId(requestBody);
        }
    }
}
