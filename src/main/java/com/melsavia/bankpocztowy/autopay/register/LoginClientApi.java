package com.melsavia.bankpocztowy.autopay.register;

import ij.q_2;

import im.a_2;
import im.o_2;

public interface LoginClientApi {

    /**
     * Returns the same response type as registerClient.
     */
    @o_2("LoginClientAutoPay_Add")
    q_2<ClientAutopayResponse> loginClient(@a_2 LoginClientAutopayRequest body);

}
