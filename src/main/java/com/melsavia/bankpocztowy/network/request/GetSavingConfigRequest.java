/*
 * Loads the savings configuration by POSTing a fresh EmptyRequestData to the saving-config URL and
 * decoding GetSavingConfigResponse.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.EmptyRequestData;
import com.melsavia.bankpocztowy.network.response.GetSavingConfigResponse;
import io.reactivex.rxjava3.core.Single;

public class GetSavingConfigRequest extends CacheableRequest<GetSavingConfigResponse> {

    public GetSavingConfigRequest() {
        super(GetSavingConfigResponse.class);
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.getSavingConfig());
    }

    @Override
    public Single<GetSavingConfigResponse> loadDataFromNetwork(ApiClient api) {
        // Builds a new EmptyRequestData on each load instead of passing null, so this call always
        // carries a body object.
        return api.post(getUrl(), new EmptyRequestData(), GetSavingConfigResponse.class);
    }

}
