package versionnetwork;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.data.version.network.MoshiAppVersionResponse;

import io.reactivex.rxjava3.core.Single;

import retrofit2.Response;
import retrofit2.http.POST;

/**
 * The web service's version check. The whole response is kept: a 302 redirect (maintenance) carries
 * its target in the Location header instead of a body.
 */
public interface AppVersionEndpoint {
    @POST("version/check")
    Single<Response<ApiResponse<MoshiAppVersionResponse>>> checkAppVersion();
}
