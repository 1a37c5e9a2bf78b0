/*
 * Sends the same SavingAddRequestData that AddSavingRequest uses, but to
 * ServiceUrls.addSavingValidateUrl(), and parses the reply as AddSavingValidateResponse. The data
 * is stored at construction and is only read when loadDataFromNetwork runs.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.SavingAddRequestData;
import com.melsavia.bankpocztowy.network.response.AddSavingValidateResponse;

import io.reactivex.rxjava3.core.Single;

public class AddSavingValidateRequest extends CacheableRequest<AddSavingValidateResponse> {
    /**
     * The field holds the caller's object by reference, so any changes the caller makes to it
     * before the request runs are what gets posted.
     */
    private SavingAddRequestData requestData;

    public AddSavingValidateRequest(SavingAddRequestData requestData) {
        super(AddSavingValidateResponse.class);
        this.requestData = requestData;
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.addSavingValidateUrl());
    }

    @Override
    public Single<AddSavingValidateResponse> loadDataFromNetwork(ApiClient networkService) {
        return networkService.post(getUrl(), requestData, AddSavingValidateResponse.class);
    }

}
