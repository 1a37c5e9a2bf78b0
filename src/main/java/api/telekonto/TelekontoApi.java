/*
 * Declares a Retrofit endpoint that POSTs an empty body to tele/getPhoneNumber and emits the
 * wrapped phone-check response once through an RxJava Single, plus a static helper that supplies a
 * new EmptyRequest when the caller leaves the request out.
 */
package api.telekonto;

import com.melsavia.bankpocztowy.data.commons.ApiResponse;
import com.melsavia.bankpocztowy.data.commons.EmptyRequest;
import com.melsavia.bankpocztowy.settings.telekonto.checkPhoneNumber.CheckPhoneResponse;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TelekontoApi {

    @POST("tele/getPhoneNumber")
    Single<ApiResponse<CheckPhoneResponse>> getPhoneNumber(@Body EmptyRequest emptyRequest);

    abstract class DefaultImpls {
        // Default-argument bridge: bit 0 of the mask means the request was omitted
        public static Single getPhoneNumber$default(TelekontoApi api, EmptyRequest emptyRequest, int mask, Object superCall) {
            // A non-null superCall is rejected, so this helper only ever forwards to the
            // instance's own getPhoneNumber.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPhoneNumber");
            }
            // With mask 1 the passed request is ignored even if it is non-null; with mask 0 it is
            // forwarded as given, null included.
            return api.getPhoneNumber((mask & 1) != 0 ? new EmptyRequest() : emptyRequest);
        }
    }

}
