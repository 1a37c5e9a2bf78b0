package com.melsavia.bankpocztowy.settings.lastLoginInfo;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;

import ij.q_2;

import im.o_2;

public interface LastLoginApi {
    /**
     * Takes no arguments, and the result comes wrapped in ApiResponse.
     */
    @o_2("user/logIns/lastSuccessfulAndFailed")
    q_2<ApiResponse<LastLoginResponse>> get();
}
