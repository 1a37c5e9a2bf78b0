package garmera;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.data.disabled.module.network.MoshiGarmeRa;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.POST;

/**
 * Both calls return the same MoshiGarmeRa shape from different paths, and neither takes a
 * request body.
 */
public interface GarmeRaApi {
    @POST("user/clientGarmeRa")
    Single<ApiResponse<MoshiGarmeRa>> getClientGarmeRa();

    @POST("user/garmeRa")
    Single<ApiResponse<MoshiGarmeRa>> getGarmeRa();
}
