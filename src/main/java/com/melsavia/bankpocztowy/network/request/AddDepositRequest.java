/*
 * Wraps the call that posts AddDepositRequestData to the URL from ServiceUrls.depositsAddUrl().
 * loadDataFromNetwork sends the stored data as the body and parses the reply as
 * OrderDepositResponse.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.AddDepositRequestData;
import com.melsavia.bankpocztowy.network.response.OrderDepositResponse;

import io.reactivex.rxjava3.core.Single;

public class AddDepositRequest extends CacheableRequest<OrderDepositResponse> {
    private AddDepositRequestData requestData;

    public AddDepositRequest(AddDepositRequestData requestData) {
        super(OrderDepositResponse.class);
        this.requestData = requestData;
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.depositsAddUrl());
    }

    @Override
    public Single<OrderDepositResponse> loadDataFromNetwork(ApiClient networkService) {
        // The URL is read through getUrl, so an override of getUrl in a subclass also changes
        // where the post goes.
        return networkService.post(getUrl(), requestData, OrderDepositResponse.class);
    }
}
