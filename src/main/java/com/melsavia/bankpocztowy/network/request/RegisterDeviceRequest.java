/*
 * Registers the device by POSTing RegisterDeviceRequestData to the register-device URL and
 * returning the decoded RegisterDeviceResponse through a Single.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.RegisterDeviceRequestData;
import com.melsavia.bankpocztowy.network.response.RegisterDeviceResponse;
import io.reactivex.rxjava3.core.Single;

public class RegisterDeviceRequest extends CacheableRequest<RegisterDeviceResponse> {

    /**
     * Package-private, as in CreateSessionRequest, so same-package code can swap the body before
     * loadDataFromNetwork reads it.
     */
    RegisterDeviceRequestData requestData;

    public RegisterDeviceRequest(RegisterDeviceRequestData requestData) {
        super(RegisterDeviceResponse.class);
        this.requestData = requestData;
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.registerDeviceUrl());
    }

    @Override
    public Single<RegisterDeviceResponse> loadDataFromNetwork(ApiClient api) {
        return api.post(getUrl(), requestData, RegisterDeviceResponse.class);
    }

}
