package app.session2;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.data.commons.EmptyRequest;
import com.melsavia.bankpocztowy.data.session.MoshiAuthorizeSessionRequest;
import com.melsavia.bankpocztowy.data.session.MoshiCreateSessionRequest;
import com.melsavia.bankpocztowy.data.session.MoshiCreatedSessionResponse;

import ij.q_2;

import im.o_2;

/**
 * Session endpoints under the auth/ path. Unauthorize, create and authorize all reply with the
 * same created-session payload.
 */
public interface SessionApi {
    @o_2("auth/unauthorizeSession")
    q_2<ApiResponse<MoshiCreatedSessionResponse>> unauthorize(@im.a_2 EmptyRequest body);

    @o_2("auth/createSession")
    q_2<ApiResponse<MoshiCreatedSessionResponse>> createSession(@im.a_2 MoshiCreateSessionRequest body);

    @o_2("auth/authorizeSession")
    q_2<ApiResponse<MoshiCreatedSessionResponse>> authorizeSession(@im.a_2 MoshiAuthorizeSessionRequest body);

    /**
     * Unlike the other endpoints, closing the session returns no session payload.
     */
    @o_2("auth/closeSession")
    ij.a_2 closeSession(@im.a_2 EmptyRequest body);

    /**
     * Helpers for calls that leave out the body argument, filling it with a new EmptyRequest.
     */
    abstract class DefaultImpls {
        public static ij.a_2 closeSession$default(SessionApi api, EmptyRequest body, int mask, Object superCall) {
            // A non-null superCall is always rejected, so these helpers only work for direct
            // calls.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: closeSession");
            }
            // If bit 0 of mask is set, the caller left body out. Mask 1 sends a new EmptyRequest
            // and mask 0 sends body as given.
            return api.closeSession((mask & 1) != 0 ? new EmptyRequest() : body);
        }

        public static q_2 unauthorize$default(SessionApi api, EmptyRequest body, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: unauthorize");
            }
            return api.unauthorize((mask & 1) != 0 ? new EmptyRequest() : body);
        }
    }
}
