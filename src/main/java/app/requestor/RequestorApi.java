package app.requestor;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.data.requestor.MoshiGenerateRequestUrlResponse;
import com.melsavia.bankpocztowy.data.requestor.MoshiGetRequestsResponse;

import ij.g_2;
import ij.q_2;

import im.f_2;
import im.o_2;
import im.s_2;

public interface RequestorApi {

    @f_2("api/messages/requestor")
    g_2<ApiResponse<MoshiGetRequestsResponse>> getRequests();

    /**
     * Keep the s_2 name identical to the {updateId} placeholder in the path string.
     */
    @o_2("api/messages/requestor/{updateId}/links")
    q_2<ApiResponse<MoshiGenerateRequestUrlResponse>> generateRequestUrl(@s_2("updateId") String updateId);

}
