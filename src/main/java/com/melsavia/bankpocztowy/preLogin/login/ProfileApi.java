package com.melsavia.bankpocztowy.preLogin.login;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.data.commons.EmptyRequest;

import ij.q_2;

import im.a_2;
import im.o_2;

public interface ProfileApi {

    @o_2("user/profile")
    q_2<ApiResponse<ProfileResponse>> getProfile(@a_2 EmptyRequest request);

    // Default-argument helper: bit 0 of mask set means an empty request is used
    abstract class Defaults {
        public static q_2 getProfile(ProfileApi api, EmptyRequest request, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getProfile");
            }
            return api.getProfile((mask & 1) != 0 ? new EmptyRequest() : request);
        }
    }
}
