/*
 * Posts SendICSRequestData to ServiceUrls.sendIcsUrl() and maps the reply to SendICSResponse; the
 * data is passed through without being read.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.SendICSRequestData;
import com.melsavia.bankpocztowy.network.response.SendICSResponse;
import io.reactivex.rxjava3.core.Single;

public class SendICSRequest extends CacheableRequest<SendICSResponse> {

    /**
     * Private and set only in the constructor, so the body does not change after construction.
     */
    private SendICSRequestData requestData;

    public SendICSRequest(SendICSRequestData requestData) {
        super(SendICSResponse.class);
        this.requestData = requestData;
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.sendIcsUrl());
    }

    @Override
    public Single<SendICSResponse> loadDataFromNetwork(ApiClient apiClient) {
        // Returns the Single from apiClient.post directly, with no scheduler change or mapping,
        // unlike IssuerImageRequest.
        return apiClient.post(getUrl(), requestData, SendICSResponse.class);
    }
}
