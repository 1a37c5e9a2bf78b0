/*
 * Posts a push activation for a card to a fixed endpoint as a cacheable request typed to
 * PushActivateCardResponse. The constructor combines the card order authorization and the password
 * into one PasswordOrder. Each network load then sends that object unchanged.
 */
package app.card.activation;

import com.melsavia.bankpocztowy.cards.activation.requests.PushActivateCardResponse;
import com.melsavia.bankpocztowy.cards.promo2.CardOrderAuthorization;
import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.ui.activity.PasswordOrder;

import api.ApiUrls;

import io.reactivex.rxjava3.core.Single;

public class PushActivateCardRequest extends CacheableRequest<PushActivateCardResponse> {
    private final PasswordOrder request;

    public PushActivateCardRequest(CardOrderAuthorization request, String password) {
        super(PushActivateCardResponse.class);
        this.request = new PasswordOrder(request, password);
    }

    @Override
    public String getUrl() {
        return ApiUrls.PUSH_ACTIVATE_CARD_URL;
    }

    @Override
    public Single loadDataFromNetwork(ApiClient apiClient) {
        return apiClient.post(getUrl(), request, getResultType());
    }
}
