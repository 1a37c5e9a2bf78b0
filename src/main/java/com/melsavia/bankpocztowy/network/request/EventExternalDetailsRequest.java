/*
 * Posts EventExternalDetailsRequestData to ServiceUrls.getEventExternalDetails() and maps the
 * reply to EventExternalDetailsResponse; getCacheKey is not overridden, so the key is whatever
 * CacheableRequest builds.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.EventExternalDetailsRequestData;
import com.melsavia.bankpocztowy.network.response.EventExternalDetailsResponse;
import io.reactivex.rxjava3.core.Single;

public class EventExternalDetailsRequest extends CacheableRequest<EventExternalDetailsResponse> {

    /**
     * Sent unchanged as the POST body; nothing here reads its fields.
     */
    private EventExternalDetailsRequestData requestData;

    public EventExternalDetailsRequest(EventExternalDetailsRequestData requestData) {
        super(EventExternalDetailsResponse.class);
        this.requestData = requestData;
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.getEventExternalDetails());
    }

    @Override
    public Single<EventExternalDetailsResponse> loadDataFromNetwork(ApiClient apiClient) {
        // The URL and the body are both read when this Single is built, not when it is subscribed.
        return apiClient.post(getUrl(), requestData, EventExternalDetailsResponse.class);
    }
}
