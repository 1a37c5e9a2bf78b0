package com.melsavia.bankpocztowy.autopay.vehicleDetails;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.POST;

/**
 * Declares a single call whose InitialDataResponse comes back wrapped in Single.
 */
public interface InitialDataApi {

    @POST("InitialData_Get")
    Single<InitialDataResponse> fetchInitialData(@retrofit2.http.Body InitialDataBodyRequest initialDataBodyRequest);

}
