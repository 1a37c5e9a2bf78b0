package com.melsavia.bankpocztowy.autopay.autopayMain;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;

import im.a_2;
import im.k_2;
import im.o_2;

import retrofit2.Call;

public interface MarketRegisterApi {

    /**
     * The reply is read as JSON wrapped in ApiResponse.
     */
    @k_2("Accept: application/json")
    @o_2("offer/registerMarketApplication")
    Call<ApiResponse<MarketResponseData>> getMWSessionId(@a_2 Object requestBody);

    public static abstract class MarketRegisterDefaults {
        /**
         * Bit 0 of mask set means the body was omitted. A non-null last argument is rejected as a
         * super call.
         */
        public static Call getMWSessionId$default(MarketRegisterApi marketRegisterApi, Object obj, int mask, Object obj2) {
            if (obj2 != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMWSessionId");
            }
            if ((mask & 1) != 0) {
                // An omitted body is replaced by a plain Object with no fields.
                obj = new Object();
            }
            return marketRegisterApi.getMWSessionId(obj);
        }
    }
}
