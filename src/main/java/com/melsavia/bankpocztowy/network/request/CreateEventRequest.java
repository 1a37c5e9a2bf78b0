/*
 * POSTs CreateEventRequestData to the create-event URL and decodes the reply as
 * CreateEventResponse. Unlike the create-and-order request, it expects a typed response body
 * rather than EmptyResponse.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.CreateEventRequestData;
import com.melsavia.bankpocztowy.network.response.CreateEventResponse;
import io.reactivex.rxjava3.core.Single;

public class CreateEventRequest extends CacheableRequest<CreateEventResponse> {

    private CreateEventRequestData requestData;

    public CreateEventRequest(CreateEventRequestData requestData) {
        // Names the same response class that is given to api.post below, so both places describe
        // one response type.
        super(CreateEventResponse.class);
        this.requestData = requestData;
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.createEventUrl());
    }

    @Override
    public Single<CreateEventResponse> loadDataFromNetwork(ApiClient api) {
        return api.post(getUrl(), requestData, CreateEventResponse.class);
    }

}
