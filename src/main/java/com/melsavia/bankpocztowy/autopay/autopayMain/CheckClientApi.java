/*
 * Retrofit endpoint that posts a token body to CheckClientAutoPay_Get and emits the answer once as
 * an RxJava Single, plus a static helper that can supply a default request.
 */
package com.melsavia.bankpocztowy.autopay.autopayMain;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CheckClientApi {

    @POST("CheckClientAutoPay_Get")
    Single<CheckClientAutopayResponse> checkClient(@Body TokenBodyRequest requestBody);

    public static abstract class CheckClientDefaults {
        /**
         * If mask bit 1 is set, a no-argument TokenBodyRequest replaces the given one: mask 1
         * builds a fresh request, and mask 0 passes the argument through. A non-null superCall
         * always throws.
         */
        public static Single checkClient$default(CheckClientApi checkClientApi, TokenBodyRequest tokenBodyRequest, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkClient");
            }
            if ((mask & 1) != 0) {
                tokenBodyRequest = new TokenBodyRequest();
            }
            return checkClientApi.checkClient(tokenBodyRequest);
        }
    }
}
