/*
 * Posts a SavingAddRequestData to ServiceUrls.addSavingUrl() and parses the reply as
 * AddSavingResponse. AddSavingValidateRequest sends the same data type to its own URL.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.SavingAddRequestData;
import com.melsavia.bankpocztowy.network.response.AddSavingResponse;

import io.reactivex.rxjava3.core.Single;

public class AddSavingRequest extends CacheableRequest<AddSavingResponse> {
    private SavingAddRequestData requestData;

    public AddSavingRequest(SavingAddRequestData requestData) {
        super(AddSavingResponse.class);
        this.requestData = requestData;
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.addSavingUrl());
    }

    @Override
    public Single<AddSavingResponse> loadDataFromNetwork(ApiClient networkService) {
        // The response class comes from the base class's getResultType() instead of a class
        // literal, unlike the sibling requests.
        return networkService.post(getUrl(), requestData, getResultType());
    }
}
