package com.melsavia.bankpocztowy.autopay.vehicleDetails;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.POST;

/**
 * Declares a single call whose RegisterVehicleAutopayResponse comes back wrapped in Single.
 */
public interface RegisterVehicleAutopayApi {

    @POST("RegisterVehicleAutoPay_Add")
    Single<RegisterVehicleAutopayResponse> registerVehicleAutopay(@retrofit2.http.Body RegisterVehicleAutopayBodyRequest registerVehicleAutopayBodyRequest);

}
