package garmera;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.data.disabled.module.network.MoshiGarmeRa;

import ij.q_2;

import im.o_2;

/**
 * Both calls return the same MoshiGarmeRa shape from different paths, and neither takes a
 * request body.
 */
public interface GarmeRaApi {
    @o_2("user/clientGarmeRa")
    q_2<ApiResponse<MoshiGarmeRa>> getClientGarmeRa();

    @o_2("user/garmeRa")
    q_2<ApiResponse<MoshiGarmeRa>> getGarmeRa();
}
