/*
 * Fetches pre-login settings with a POST that carries a null body to the pre-login settings URL,
 * decoding the reply as GetSettingsResponse.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.response.GetSettingsResponse;
import io.reactivex.rxjava3.core.Single;

public class GetSettingsRequest extends CacheableRequest<GetSettingsResponse> {

    /**
     * Takes no arguments, so nothing the caller supplies changes the URL or the body.
     */
    public GetSettingsRequest() {
        super(GetSettingsResponse.class);
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.preloginSettingsUrl());
    }

    @Override
    public Single<GetSettingsResponse> loadDataFromNetwork(ApiClient api) {
        return api.post(getUrl(), null, GetSettingsResponse.class);
    }

}
