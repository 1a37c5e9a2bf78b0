/*
 * Posts ModifyEventNotificationsRequestData to ServiceUrls.modifyNotificationsUrl(). The reply is
 * parsed into EmptyResponse, which is also the result type handed to the base class.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.ModifyEventNotificationsRequestData;
import com.melsavia.bankpocztowy.network.response.EmptyResponse;

import io.reactivex.rxjava3.core.Single;

public class ModifyEventNotificationsRequest extends CacheableRequest<EmptyResponse> {
    private ModifyEventNotificationsRequestData requestData;

    public ModifyEventNotificationsRequest(ModifyEventNotificationsRequestData requestData) {
        super(EmptyResponse.class);
        this.requestData = requestData;
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.modifyNotificationsUrl());
    }

    @Override
    public Single<EmptyResponse> loadDataFromNetwork(ApiClient networkService) {
        // Errors from the ApiClient post reach the caller through the returned Single; nothing
        // here catches them.
        return networkService.post(getUrl(), requestData, EmptyResponse.class);
    }
}
