/*
 * Registers a client by posting to RegisterClientAutoPay_Add, answered with the same response type
 * as the login call.
 */
package com.melsavia.bankpocztowy.autopay.register;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RegisterClientApi {

    @POST("RegisterClientAutoPay_Add")
    Single<ClientAutopayResponse> registerClient(@Body RegisterClientAutopayRequest body);
}
