package com.melsavia.bankpocztowy.autopay.vehicleDetails;

import ij.q_2;

import im.o_2;

/**
 * Declares a single call whose UpdateVehicleAutopayResponse comes back wrapped in q_2.
 */
public interface UpdateVehicleAutopayApi {

    @o_2("VehicleUpdate_Mod ")
    q_2<UpdateVehicleAutopayResponse> updateVehicleAutopay(@im.a_2 UpdateVehicleAutopayBodyRequest updateVehicleAutopayBodyRequest);

}
