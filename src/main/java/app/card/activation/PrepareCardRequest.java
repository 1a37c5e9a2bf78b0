/*
 * Posts a card-preparation request for one product id to a fixed endpoint as a cacheable request
 * typed to PrepareCardResponse. The constructor wraps the id in a small body object once, and
 * every network load sends that same body.
 */
package app.card.activation;

import com.melsavia.bankpocztowy.cards.activation.requests.PrepareCardResponse;
import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;

import api.ApiUrls;

import io.reactivex.rxjava3.core.Single;

public class PrepareCardRequest extends CacheableRequest<PrepareCardResponse> {
    private final PrepareCardBody body;

    public PrepareCardRequest(String productId) {
        super(PrepareCardResponse.class);
        this.body = new PrepareCardBody(productId);
    }

    @Override
    public String getUrl() {
        return ApiUrls.PREPARE_CARD_URL;
    }

    @Override
    public Single loadDataFromNetwork(ApiClient apiClient) {
        return apiClient.post(getUrl(), body, getResultType());
    }

    /**
     * Request payload holding only the product id, which is read through its getter.
     */
    static class PrepareCardBody {
        private final String productId;

        public PrepareCardBody(String productId) {
            this.productId = productId;
        }

        public String getProductId() {
            return productId;
        }
    }
}
