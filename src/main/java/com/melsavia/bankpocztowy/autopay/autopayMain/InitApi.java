/*
 * Posts an InitAPIBodyRequest to InitAPI_Add as a Retrofit Call, sending a gateway key header and
 * X-No-Auth set to true.
 */
package com.melsavia.bankpocztowy.autopay.autopayMain;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import retrofit2.Call;

public interface InitApi {

    @Headers({"x-Gateway-APIKey: API_KEY_PLACEHOLDER", "X-No-Auth: true"})
    @POST("InitAPI_Add")
    Call<InitApiResponse> initApi(@Body InitAPIBodyRequest body);

}
