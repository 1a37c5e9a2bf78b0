/*
 * Posts EventDetailsRequestData to ServiceUrls.getEventDetails() and maps the reply to
 * EventDetailsResponse, with a cache key built from the event id in the data.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.EventDetailsRequestData;
import com.melsavia.bankpocztowy.network.response.EventDetailsResponse;
import io.reactivex.rxjava3.core.Single;

public class EventDetailsRequest extends CacheableRequest<EventDetailsResponse> {

    /**
     * Must be non-null by the time getCacheKey runs, because the key reads its event id.
     */
    private EventDetailsRequestData data;

    public EventDetailsRequest(EventDetailsRequestData data) {
        super(EventDetailsResponse.class);
        this.data = data;
    }

    @Override
    public Single<EventDetailsResponse> loadDataFromNetwork(ApiClient apiClient) {
        return apiClient.post(getUrl(), data, EventDetailsResponse.class);
    }

    @Override
    public String getCacheKey() {
        // Example: an event id of 42 gives "EventDetailsRequest_42", and a null id gives
        // "EventDetailsRequest_null"; getClass() means a subclass would get its own prefix.
        return String.format("%s_%s", getClass().getSimpleName(), data.getEventId());
    }
    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.getEventDetails());
    }

}
