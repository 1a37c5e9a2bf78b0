package com.melsavia.bankpocztowy.autopay.vehicleDetails;

import ij.q_2;

import im.o_2;

/**
 * Declares a single call whose SetPaymentSourceAutopayResponse comes back wrapped in q_2.
 */
public interface SetPaymentSourceAutopayApi {

    @o_2("SetPaymentSourceAutoPay_Mod ")
    q_2<SetPaymentSourceAutopayResponse> setPaymentSourceAutopay(@im.a_2 SetPaymentSourceAutopayBodyRequest setPaymentSourceAutopayBodyRequest);

}
