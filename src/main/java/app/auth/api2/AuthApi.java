/*
 * Declares a Retrofit call that posts an empty body to auth/heartbeat and completes without a
 * value. It also has a static helper that fills in a default request and forwards to that call,
 * but throws if given a super call object.
 */
package app.auth.api2;

import io.reactivex.rxjava3.core.Completable;

import com.melsavia.bankpocztowy.data.commons.EmptyRequest;

import retrofit2.http.POST;
import retrofit2.http.Body;

public interface AuthApi {
    @POST("auth/heartbeat")
    Completable heartbeat(@Body EmptyRequest emptyRequest);

    // Applies the default request argument when bit 0 of the mask is set.
    abstract class Defaults {
        public static Completable heartbeatWithDefaults(AuthApi authApi, EmptyRequest emptyRequest, int mask, Object superCall) {
            if (superCall == null) {
                // Bit 0 marks the argument as omitted. With mask 1 the passed value is replaced by
                // a new EmptyRequest, and with mask 0 the caller's value is sent as is.
                if ((mask & 1) != 0) {
                    emptyRequest = new EmptyRequest();
                }
                return authApi.heartbeat(emptyRequest);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: heartbeatRequest");
        }
    }
}
