/*
 * Declares the Retrofit POST user/profile endpoint returning an RxJava Single of
 * ApiResponse<ProfileResponse>, plus a static helper that sends a new EmptyRequest when bit 0 of
 * mask is set.
 */
package com.melsavia.bankpocztowy.preLogin.login;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.data.commons.EmptyRequest;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ProfileApi {

    @POST("user/profile")
    Single<ApiResponse<ProfileResponse>> getProfile(@Body EmptyRequest request);

    // Default-argument helper: bit 0 of mask set means an empty request is used
    abstract class Defaults {
        /**
         * Example: mask 3 has bit 0 set, so request is ignored; mask 2 does not, so request is
         * sent as given. Any non-null superCall throws UnsupportedOperationException.
         */
        public static Single getProfile(ProfileApi api, EmptyRequest request, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getProfile");
            }
            return api.getProfile((mask & 1) != 0 ? new EmptyRequest() : request);
        }
    }
}
