package com.melsavia.bankpocztowy.autopay.vehicleDetails;

import ij.q_2;

import im.o_2;

/**
 * Declares a single call whose InitialDataResponse comes back wrapped in q_2.
 */
public interface InitialDataApi {

    @o_2("InitialData_Get")
    q_2<InitialDataResponse> fetchInitialData(@im.a_2 InitialDataBodyRequest initialDataBodyRequest);

}
