/*
 * Posts with a null body to ServiceUrls.generateIdUrl() and maps the reply to
 * GenerateEventIdResponse; it takes no input and holds no fields.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.response.GenerateEventIdResponse;
import io.reactivex.rxjava3.core.Single;

public class GenerateEventIdRequest extends CacheableRequest<GenerateEventIdResponse> {

    public GenerateEventIdRequest() {
        super(GenerateEventIdResponse.class);
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.generateIdUrl());
    }

    @Override
    public Single<GenerateEventIdResponse> loadDataFromNetwork(ApiClient apiClient) {
        // No data object is sent, so the call is defined entirely by its URL.
        return apiClient.post(getUrl(), null, GenerateEventIdResponse.class);
    }

}
