/*
 * Posts with a null body to ServiceUrls.heartbeatUrl() and maps the reply to EmptyResponse; the
 * class holds no state of its own.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.response.EmptyResponse;
import io.reactivex.rxjava3.core.Single;

public class EmptyResultRequest2 extends CacheableRequest<EmptyResponse> {
    public EmptyResultRequest2() {
        super(EmptyResponse.class);
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.heartbeatUrl());
    }

    @Override
    public Single<EmptyResponse> loadDataFromNetwork(ApiClient apiClient) {
        // The body argument is null here, unlike the requests that send an empty data object; how
        // that is serialised is left to ApiClient.
        return apiClient.post(getUrl(), null, EmptyResponse.class);
    }
}
