/*
 * Posts ModifyAimRequestData to ServiceUrls.modifySavingAimUrl() and parses the reply as
 * GetSavingsAccountDetailsResponse. The result type is named for account details, while the body
 * and URL are the aim-modification ones.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.ModifyAimRequestData;
import com.melsavia.bankpocztowy.network.response.GetSavingsAccountDetailsResponse;

import io.reactivex.rxjava3.core.Single;

public class GetSavingsAccountDetailsRequest extends CacheableRequest<GetSavingsAccountDetailsResponse> {
    /**
     * The field is package-private, so classes in this package can reach the data directly.
     */
    ModifyAimRequestData requestData;

    public GetSavingsAccountDetailsRequest(ModifyAimRequestData requestData) {
        super(GetSavingsAccountDetailsResponse.class);
        this.requestData = requestData;
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.modifySavingAimUrl());
    }

    @Override
    public Single<GetSavingsAccountDetailsResponse> loadDataFromNetwork(ApiClient networkService) {
        return networkService.post(getUrl(), requestData, GetSavingsAccountDetailsResponse.class);
    }
}
