/*
 * Posts with a null body to ServiceUrls.fingerprintUrl() and maps the reply to
 * GetFingerprintAvailableResponse; it has no fields and takes no input.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.response.GetFingerprintAvailableResponse;
import io.reactivex.rxjava3.core.Single;

public class GetFingerprintAvailableRequest extends CacheableRequest<GetFingerprintAvailableResponse> {
    public GetFingerprintAvailableRequest() {
        super(GetFingerprintAvailableResponse.class);
    }

    @Override
    public String getUrl() {
        // String.valueOf turns whatever ServiceUrls returns into the String that getUrl must
        // return.
        return String.valueOf(ServiceUrls.fingerprintUrl());
    }

    @Override
    public Single<GetFingerprintAvailableResponse> loadDataFromNetwork(ApiClient apiClient) {
        // Null body: the call is identified by its URL alone.
        return apiClient.post(getUrl(), null, GetFingerprintAvailableResponse.class);
    }
}
