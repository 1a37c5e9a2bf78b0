package com.melsavia.bankpocztowy.autopay.register;

import ij.q_2;

import im.a_2;
import im.o_2;

public interface RegisterClientApi {

    /**
     * Returns the same response type as loginClient.
     */
    @o_2("RegisterClientAutoPay_Add")
    q_2<ClientAutopayResponse> registerClient(@a_2 RegisterClientAutopayRequest body);
}
