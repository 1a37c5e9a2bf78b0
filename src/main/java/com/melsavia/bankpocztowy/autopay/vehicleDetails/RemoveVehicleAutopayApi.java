package com.melsavia.bankpocztowy.autopay.vehicleDetails;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.POST;

/**
 * Declares a single call whose RemoveVehicleAutopayResponse comes back wrapped in Single.
 */
public interface RemoveVehicleAutopayApi {

    @POST("RemoveVehicleAutoPay_Del")
    Single<RemoveVehicleAutopayResponse> removeVehicleAutopay(@retrofit2.http.Body RemoveVehicleAutopayBodyRequest removeVehicleAutopayBodyRequest);

}
