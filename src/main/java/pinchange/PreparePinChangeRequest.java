package pinchange;

import com.melsavia.bankpocztowy.cards.pin.pojo.PrepareChangeCardPinData;
import com.melsavia.bankpocztowy.cards.pin.requests.PrepareChangeCardPinResponse;
import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;

import api.ApiUrls;

import io.reactivex.rxjava3.core.Single;

/**
 * First step of the card PIN change: registers the encoded new PIN and returns the order to sign.
 */
public class PreparePinChangeRequest extends CacheableRequest<PrepareChangeCardPinResponse> {
    private final PrepareChangeCardPinData data;

    public PreparePinChangeRequest(PrepareChangeCardPinData data) {
        super(PrepareChangeCardPinResponse.class);
        this.data = data;
    }

    @Override
    public String getUrl() {
        return ApiUrls.PREPARE_CHANGE_PIN_URL;
    }

    @Override
    public Single loadDataFromNetwork(ApiClient apiClient) {
        return apiClient.post(getUrl(), data, getResultType());
    }
}
