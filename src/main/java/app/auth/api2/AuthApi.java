package app.auth.api2;

import async.Completable;

import com.melsavia.bankpocztowy.data.commons.EmptyRequest;

import http.HttpEndpoint;
import http.RequestBody;

public interface AuthApi {
    @HttpEndpoint("auth/heartbeat")
    Completable heartbeat(@RequestBody EmptyRequest emptyRequest);

    // Applies the default request argument when bit 0 of the mask is set.
    abstract class Defaults {
        /**
         * A non-null superCall always throws. With bit 0 clear, the passed request is sent as is,
         * even when it is null.
         */
        public static Completable heartbeatWithDefaults(AuthApi authApi, EmptyRequest emptyRequest, int mask, Object superCall) {
            if (superCall == null) {
                if ((mask & 1) != 0) {
                    emptyRequest = new EmptyRequest();
                }
                return authApi.heartbeat(emptyRequest);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: heartbeatRequest");
        }
    }
}
