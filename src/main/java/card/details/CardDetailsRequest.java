/*
 * Builds a cacheable card-details request. It wraps the product id in a small parameter object
 * and, when loaded, posts that object to the card-details endpoint, expecting a
 * GetCardDetailsResponse.
 */
package card.details;

import api.ApiUrls;

import com.melsavia.bankpocztowy.cards.requests.responses.GetCardDetailsResponse;
import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;

import io.reactivex.rxjava3.core.Single;

public class CardDetailsRequest extends CacheableRequest {

    public static class ProductIdParams {
        private final String productId;

        public ProductIdParams(String productId) {
            this.productId = productId;
        }

        public String getProductId() {
            return productId;
        }
    }

    private final ProductIdParams params;

    public CardDetailsRequest(String productId) {
        // The superclass gets the same response class that loadDataFromNetwork passes to post, so
        // the two stay in agreement.
        super(GetCardDetailsResponse.class);
        this.params = new ProductIdParams(productId);
    }

    @Override
    public String getUrl() {
        return ApiUrls.CARD_DETAILS;
    }

    @Override
    public Single loadDataFromNetwork(ApiClient apiClient) {
        return apiClient.post(getUrl(), params, GetCardDetailsResponse.class);
    }
}
