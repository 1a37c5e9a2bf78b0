package com.melsavia.bankpocztowy.autopay.vehicleDetails;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.POST;

/**
 * Declares a single call whose SetPaymentSourceAutopayResponse comes back wrapped in Single.
 */
public interface SetPaymentSourceAutopayApi {

    @POST("SetPaymentSourceAutoPay_Mod ")
    Single<SetPaymentSourceAutopayResponse> setPaymentSourceAutopay(@retrofit2.http.Body SetPaymentSourceAutopayBodyRequest setPaymentSourceAutopayBodyRequest);

}
