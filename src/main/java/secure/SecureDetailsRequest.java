/*
 * Posts GetSecureDetailsRequestData to the secure-details push URL and expects a
 * GetSecureDetailsResponse; it follows ProductRequest, sending back the order that step prepared.
 */
package secure;

import com.melsavia.bankpocztowy.cards.virtual.details.requests.GetSecureDetailsRequestData;
import com.melsavia.bankpocztowy.cards.virtual.details.requests.GetSecureDetailsResponse;
import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ServiceUrls;

import io.reactivex.rxjava3.core.Single;

/** Sends the authorised order (password, wrapped key) and gets the card's secure details. */
public class SecureDetailsRequest extends CacheableRequest<GetSecureDetailsResponse> {
    private final GetSecureDetailsRequestData data;

    public SecureDetailsRequest(GetSecureDetailsRequestData data) {
        super(GetSecureDetailsResponse.class);
        this.data = data;
    }

    @Override
    public String getUrl() {
        return ServiceUrls.pushSecureDetailsUrl().toString();
    }

    @Override
    public Single loadDataFromNetwork(ApiClient apiClient) {
        // Under RequestManagerImpl.load, a BaseResponse whose error code marks a wrong PIN fails
        // with WrongPinAuthorizationException instead of succeeding.
        return apiClient.post(getUrl(), data, getResultType());
    }
}
