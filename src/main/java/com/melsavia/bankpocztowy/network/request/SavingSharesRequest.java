/*
 * Posts SavingSharesRequestData to ServiceUrls.savingSharesUrl() and maps the reply to
 * SavingSharesResponse.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.SavingSharesRequestData;
import com.melsavia.bankpocztowy.network.response.SavingSharesResponse;
import io.reactivex.rxjava3.core.Single;

public class SavingSharesRequest extends CacheableRequest<SavingSharesResponse> {

    /**
     * Package-private and mutable: code in this package can swap it after construction, and the
     * value held when loadDataFromNetwork runs is the body sent.
     */
    SavingSharesRequestData requestData;

    public SavingSharesRequest(SavingSharesRequestData requestData) {
        super(SavingSharesResponse.class);
        this.requestData= requestData;
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.savingSharesUrl());
    }

    @Override
    public Single<SavingSharesResponse> loadDataFromNetwork(ApiClient apiClient) {
        // Both the URL and the body are read when this Single is built, not when it is subscribed.
        return apiClient.post(getUrl(), requestData, SavingSharesResponse.class);
    }
}
