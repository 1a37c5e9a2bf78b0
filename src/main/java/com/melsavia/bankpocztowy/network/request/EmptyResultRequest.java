/*
 * Closes the session with a POST that carries a null body to the close-session URL, decoding the
 * reply as EmptyResponse.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.response.EmptyResponse;
import io.reactivex.rxjava3.core.Single;

public class EmptyResultRequest extends CacheableRequest<EmptyResponse> {

    public EmptyResultRequest() {
        super(EmptyResponse.class);
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.closeSessionUrl());
    }

    @Override
    public Single<EmptyResponse> loadDataFromNetwork(ApiClient api) {
        // null is passed as the body because this call has no request data of its own.
        // GetSavingConfigRequest sends an EmptyRequestData object instead.
        return api.post(getUrl(), null, EmptyResponse.class);
    }

}
