/*
 * Posts ModifyLoadRequestData to ServiceUrls.modifySavingLoadUrl() and parses the reply as
 * ModifySavingLoadResponse, using whichever ApiClient the caller passes to loadDataFromNetwork.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.ModifyLoadRequestData;
import com.melsavia.bankpocztowy.network.response.ModifySavingLoadResponse;

import io.reactivex.rxjava3.core.Single;

public class ModifySavingLoadRequest extends CacheableRequest<ModifySavingLoadResponse> {
    /**
     * The field is package-private and not final, so code in this package can swap the data after
     * construction but before the post.
     */
    ModifyLoadRequestData requestData;

    public ModifySavingLoadRequest(ModifyLoadRequestData requestData) {
        super(ModifySavingLoadResponse.class);
        this.requestData = requestData;
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.modifySavingLoadUrl());
    }

    @Override
    public Single<ModifySavingLoadResponse> loadDataFromNetwork(ApiClient networkService) {
        return networkService.post(getUrl(), requestData, ModifySavingLoadResponse.class);
    }
}
