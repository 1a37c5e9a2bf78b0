package com.melsavia.bankpocztowy.autopay.vehicleDetails;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.POST;

/**
 * Declares a single call whose UpdateVehicleAutopayResponse comes back wrapped in Single.
 */
public interface UpdateVehicleAutopayApi {

    @POST("VehicleUpdate_Mod ")
    Single<UpdateVehicleAutopayResponse> updateVehicleAutopay(@retrofit2.http.Body UpdateVehicleAutopayBodyRequest updateVehicleAutopayBodyRequest);

}
