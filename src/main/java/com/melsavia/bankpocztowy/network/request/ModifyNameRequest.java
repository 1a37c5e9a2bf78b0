/*
 * Sends a name change: ModifyNameRequestData is POSTed to the modify-name URL and the reply is
 * returned as ModifyNameResponse in a Single.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.ModifyNameRequestData;
import com.melsavia.bankpocztowy.network.response.ModifyNameResponse;
import io.reactivex.rxjava3.core.Single;

public class ModifyNameRequest extends CacheableRequest<ModifyNameResponse> {

    /**
     * Stored as given and sent as the body on each load; no cache key is derived from it.
     */
    private ModifyNameRequestData data;

    public ModifyNameRequest(ModifyNameRequestData data) {
        super(ModifyNameResponse.class);
        this.data = data;
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.modifyNameUrl());
    }

    @Override
    public Single<ModifyNameResponse> loadDataFromNetwork(ApiClient api) {
        return api.post(getUrl(), data, ModifyNameResponse.class);
    }

}
