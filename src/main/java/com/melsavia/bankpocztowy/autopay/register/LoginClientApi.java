/*
 * Posts a login request to LoginClientAutoPay_Add and returns the client response through an
 * RxJava Single.
 */
package com.melsavia.bankpocztowy.autopay.register;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoginClientApi {

    @POST("LoginClientAutoPay_Add")
    Single<ClientAutopayResponse> loginClient(@Body LoginClientAutopayRequest body);

}
