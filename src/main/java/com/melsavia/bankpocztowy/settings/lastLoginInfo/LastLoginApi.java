/*
 * Retrofit POST call with no body, emitting an ApiResponse of LastLoginResponse as a Single.
 */
package com.melsavia.bankpocztowy.settings.lastLoginInfo;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.POST;

public interface LastLoginApi {
    @POST("user/logIns/lastSuccessfulAndFailed")
    Single<ApiResponse<LastLoginResponse>> get();
}
