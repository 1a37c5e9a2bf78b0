/*
 * Posts the card's product id, held in ProductRequestData, to the secure-details prepare URL and
 * expects a PrepareGetSecureDetailsResponse; SecureDetailsRequest is the step that follows.
 */
package secure;

import com.melsavia.bankpocztowy.cards.virtual.details.requests.PrepareGetSecureDetailsResponse;
import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ServiceUrls;

import io.reactivex.rxjava3.core.Single;

/** Prepares the order that shows a card's secure details (CardSecureDetailsActivity). */
public class ProductRequest extends CacheableRequest<PrepareGetSecureDetailsResponse> {
    private final ProductRequestData data;

    public ProductRequest(ProductRequestData data) {
        super(PrepareGetSecureDetailsResponse.class);
        this.data = data;
    }

    @Override
    public String getUrl() {
        // ServiceUrls builds the URL on every call; toString gives the post call a plain string.
        return ServiceUrls.prepareSecureDetailsUrl().toString();
    }

    @Override
    public Single loadDataFromNetwork(ApiClient apiClient) {
        return apiClient.post(getUrl(), data, getResultType());
    }
}
