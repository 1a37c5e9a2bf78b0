package com.melsavia.bankpocztowy.autopay.autopayMain;

import ij.q_2;

import im.a_2;
import im.o_2;

public interface VehicleListApi {

    /**
     * There is no default helper here, so a request body must always be given.
     */
    @o_2("VehicleListAutoPay_Get")
    q_2<VehicleListResponse> getVehicleList(@a_2 VehicleListBodyRequest requestBody);

}
