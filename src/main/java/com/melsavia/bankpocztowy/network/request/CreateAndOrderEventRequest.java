/*
 * Sends CreateAndOrderEventRequestData as a POST body to the create-and-order URL and expects only
 * an EmptyResponse back. The Single therefore carries success or an error and no data.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.CreateAndOrderEventRequestData;
import com.melsavia.bankpocztowy.network.response.EmptyResponse;
import io.reactivex.rxjava3.core.Single;

public class CreateAndOrderEventRequest extends CacheableRequest<EmptyResponse> {

    /**
     * Held by reference and reused on every load; it is the entire request body.
     */
    private CreateAndOrderEventRequestData requestData;

    public CreateAndOrderEventRequest(CreateAndOrderEventRequestData requestData) {
        super(EmptyResponse.class);
        this.requestData = requestData;
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.createAndOrderUrl());
    }

    @Override
    public Single<EmptyResponse> loadDataFromNetwork(ApiClient apiClient) {
        return apiClient.post(getUrl(), requestData, EmptyResponse.class);
    }

}
