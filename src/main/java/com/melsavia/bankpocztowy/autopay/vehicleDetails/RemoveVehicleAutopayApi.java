package com.melsavia.bankpocztowy.autopay.vehicleDetails;

import ij.q_2;

import im.o_2;

/**
 * Declares a single call whose RemoveVehicleAutopayResponse comes back wrapped in q_2.
 */
public interface RemoveVehicleAutopayApi {

    @o_2("RemoveVehicleAutoPay_Del")
    q_2<RemoveVehicleAutopayResponse> removeVehicleAutopay(@im.a_2 RemoveVehicleAutopayBodyRequest removeVehicleAutopayBodyRequest);

}
