/*
 * Posts caller-supplied RegisterPublicOfferApplicationRequestData to
 * ServiceUrls.registerPublicOfferApplicationUrl() and maps the reply to
 * RegisterPublicOfferResponse; the data passes through unchanged.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.RegisterPublicOfferApplicationRequestData;
import com.melsavia.bankpocztowy.network.response.RegisterPublicOfferResponse;
import io.reactivex.rxjava3.core.Single;

public class RegisterPublicOfferRequest extends CacheableRequest<RegisterPublicOfferResponse> {

    /**
     * Read only when loadDataFromNetwork builds the call, so it must be set by then.
     */
    private RegisterPublicOfferApplicationRequestData data;

    public RegisterPublicOfferRequest(RegisterPublicOfferApplicationRequestData data) {
        super(RegisterPublicOfferResponse.class);
        this.data = data;
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.registerPublicOfferApplicationUrl());
    }

    @Override
    public Single<RegisterPublicOfferResponse> loadDataFromNetwork(ApiClient apiClient) {
        // getUrl runs when this Single is built, not when it is subscribed.
        return apiClient.post(getUrl(), data, RegisterPublicOfferResponse.class);
    }

}
