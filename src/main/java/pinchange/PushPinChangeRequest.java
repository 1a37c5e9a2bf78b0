/*
 * Posts the second PIN-change step's data to the push URL and expects a PushChangeCardPinResponse;
 * it follows PreparePinChangeRequest, whose order it sends back.
 */
package pinchange;

import com.melsavia.bankpocztowy.cards.pin.pojo.PushChangeCardPinData;
import com.melsavia.bankpocztowy.cards.pin.requests.PushChangeCardPinResponse;
import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;

import api.ApiUrls;

import io.reactivex.rxjava3.core.Single;

/**
 * Second step of the card PIN change: sends the prepared order back with the mobile PIN hash.
 */
public class PushPinChangeRequest extends CacheableRequest<PushChangeCardPinResponse> {
    private final PushChangeCardPinData data;

    public PushPinChangeRequest(PushChangeCardPinData data) {
        super(PushChangeCardPinResponse.class);
        this.data = data;
    }

    @Override
    public String getUrl() {
        return ApiUrls.PUSH_CHANGE_PIN_URL;
    }

    @Override
    public Single loadDataFromNetwork(ApiClient apiClient) {
        // The Single does nothing until subscribed; RequestManagerImpl.load subscribes it on the
        // io scheduler and passes the result through checkError first.
        return apiClient.post(getUrl(), data, getResultType());
    }
}
