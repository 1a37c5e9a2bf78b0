package com.melsavia.bankpocztowy.autopay.vehicleDetails;

import ij.q_2;

import im.o_2;

/**
 * Declares a single call whose RegisterVehicleAutopayResponse comes back wrapped in q_2.
 */
public interface RegisterVehicleAutopayApi {

    @o_2("RegisterVehicleAutoPay_Add")
    q_2<RegisterVehicleAutopayResponse> registerVehicleAutopay(@im.a_2 RegisterVehicleAutopayBodyRequest registerVehicleAutopayBodyRequest);

}
