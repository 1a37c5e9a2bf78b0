package com.melsavia.bankpocztowy.autopay.autopayMain;

import im.a_2;
import im.k_2;
import im.o_2;

import retrofit2.Call;

public interface InitApi {

    /**
     * Carries its own API key header and the X-No-Auth header on every call.
     */
    @k_2({"x-Gateway-APIKey: API_KEY_PLACEHOLDER", "X-No-Auth: true"})
    @o_2("InitAPI_Add")
    Call<InitApiResponse> initApi(@a_2 InitAPIBodyRequest body);

}
