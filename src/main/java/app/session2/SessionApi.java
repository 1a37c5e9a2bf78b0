/*
 * Declares Retrofit POST endpoints under auth/ that create, authorize, unauthorize and close a
 * session. Each call returns an RxJava type that runs the request on subscription. The nested
 * helpers let callers omit the body, and fill in an empty request when the mask asks for it.
 */
package app.session2;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.data.commons.EmptyRequest;
import com.melsavia.bankpocztowy.data.session.MoshiAuthorizeSessionRequest;
import com.melsavia.bankpocztowy.data.session.MoshiCreateSessionRequest;
import com.melsavia.bankpocztowy.data.session.MoshiCreatedSessionResponse;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.POST;

public interface SessionApi {
    @POST("auth/unauthorizeSession")
    Single<ApiResponse<MoshiCreatedSessionResponse>> unauthorize(@retrofit2.http.Body EmptyRequest body);

    @POST("auth/createSession")
    Single<ApiResponse<MoshiCreatedSessionResponse>> createSession(@retrofit2.http.Body MoshiCreateSessionRequest body);

    @POST("auth/authorizeSession")
    Single<ApiResponse<MoshiCreatedSessionResponse>> authorizeSession(@retrofit2.http.Body MoshiAuthorizeSessionRequest body);

    /**
     * The endpoint yields a Completable, so callers learn only whether the call completed or
     * failed; no response object is parsed.
     */
    @POST("auth/closeSession")
    io.reactivex.rxjava3.core.Completable closeSession(@retrofit2.http.Body EmptyRequest body);

    /**
     * Each helper checks bit 1 of mask. With mask 1 a new EmptyRequest replaces body, even if one
     * was passed; with mask 0 body is forwarded as given. A non-null superCall throws
     * UnsupportedOperationException before any request is built.
     */
    abstract class DefaultImpls {
        public static io.reactivex.rxjava3.core.Completable closeSession$default(SessionApi api, EmptyRequest body, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: closeSession");
            }
            return api.closeSession((mask & 1) != 0 ? new EmptyRequest() : body);
        }

        public static Single unauthorize$default(SessionApi api, EmptyRequest body, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: unauthorize");
            }
            return api.unauthorize((mask & 1) != 0 ? new EmptyRequest() : body);
        }
    }
}
