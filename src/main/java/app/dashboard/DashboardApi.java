/*
 * Retrofit declarations for the dashboard screen's data, all sent as POST. Every call except
 * updateFcmToken returns a Single that emits MoshiBaseResponseData wrapping a typed payload.
 * DashboardApiDefaults fills in the body of getProducts when a caller leaves it out.
 */
package app.dashboard;

import com.melsavia.bankpocztowy.network.pojo.request.EventListRequestData;
import com.melsavia.bankpocztowy.network.pojo.response.EventListResultData;
import com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.requests.MoshiGetAccountTransactionsRequestData;
import com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.requests.MoshiGetDashboardRequestData;
import com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.requests.MoshiUpdateFcmTokenRequestData;
import com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.responses.MoshiBaseResponseData;
import com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.responses.MoshiGetAccountTransactionsResponse;
import com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.responses.MoshiGetDashboardResponse;
import com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.responses.MoshiGetUnreadMessagesCountResponseData;
import com.melsavia.bankpocztowy.ui.fragment.dashboard.data.network.responses.products.MoshiProductsResponseData;

import io.reactivex.rxjava3.core.Single;

import retrofit2.http.POST;
import retrofit2.http.Body;

public interface DashboardApi {

    /**
     * Paths here have no leading slash, so Retrofit resolves them relative to the base URL's path.
     */
    @POST("history/accountTransactions")
    Single<MoshiBaseResponseData<MoshiGetAccountTransactionsResponse>> getAccountTransactions(@Body MoshiGetAccountTransactionsRequestData moshiGetAccountTransactionsRequestData);

    @POST("dashboard/accountTransactionsOthers")
    Single<MoshiBaseResponseData<MoshiGetDashboardResponse>> getDashboard(@Body MoshiGetDashboardRequestData moshiGetDashboardRequestData);

    @POST("calendar/event/list")
    Single<MoshiBaseResponseData<EventListResultData>> getEventList(@Body EventListRequestData eventListRequestData);

    @POST("notification/unread")
    Single<MoshiBaseResponseData<MoshiGetUnreadMessagesCountResponseData>> getUnreadMessagesCount();

    /**
     * Returns a Completable rather than a typed response, so callers get no body back from the token update.
     */
    @POST("push/registrationId")
    io.reactivex.rxjava3.core.Completable updateFcmToken(@Body MoshiUpdateFcmTokenRequestData moshiUpdateFcmTokenRequestData);

    /**
     * The body is typed as Object, so its shape is left to whatever the caller passes and to the
     * converter.
     */
    @POST("dashboard/savingsLiabilitiesOthers")
    Single<MoshiBaseResponseData<MoshiProductsResponseData>> getProducts(@Body Object request);

    // Kotlin default-arguments bridge for getProducts
    public static abstract class DashboardApiDefaults {
        /**
         * Bit 0 of defaultsMask set means request was omitted, so a fresh Object is sent: mask 1
         * sends new Object(), mask 0 sends request. A non-null marker marks a super call, which
         * throws UnsupportedOperationException.
         */
        public static Single getProducts(DashboardApi dashboardApi, Object request, int defaultsMask, Object marker) {
            if (marker == null) {
                return dashboardApi.getProducts((defaultsMask & 1) != 0 ? new Object() : request);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getProducts");
        }
    }
}
