/*
 * Posts a vehicle list request to VehicleListAutoPay_Get and receives one response through an
 * RxJava Single.
 */
package com.melsavia.bankpocztowy.autopay.autopayMain;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface VehicleListApi {

    @POST("VehicleListAutoPay_Get")
    Single<VehicleListResponse> getVehicleList(@Body VehicleListBodyRequest requestBody);

}
