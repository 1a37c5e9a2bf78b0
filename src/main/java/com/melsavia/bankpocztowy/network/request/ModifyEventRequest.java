/*
 * Posts ModifyEventRequestData to ServiceUrls.modifyEventUrl() and returns a Single emitting the
 * parsed ModifyEventResponse. The data is stored at construction and sent as given.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.ModifyEventRequestData;
import com.melsavia.bankpocztowy.network.response.ModifyEventResponse;

import io.reactivex.rxjava3.core.Single;

public class ModifyEventRequest extends CacheableRequest<ModifyEventResponse> {
    private ModifyEventRequestData requestData;

    public ModifyEventRequest(ModifyEventRequestData requestData) {
        super(ModifyEventResponse.class);
        this.requestData = requestData;
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.modifyEventUrl());
    }

    @Override
    public Single<ModifyEventResponse> loadDataFromNetwork(ApiClient networkService) {
        // There is no cache key override here, so the key comes from CacheableRequest's own
        // getCacheKey.
        return networkService.post(getUrl(), requestData, ModifyEventResponse.class);
    }
}
