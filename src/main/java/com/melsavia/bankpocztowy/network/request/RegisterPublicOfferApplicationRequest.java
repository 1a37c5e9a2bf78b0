/*
 * POSTs RegisterPublicOfferApplicationRequestData to the public inactive-app offer application URL
 * and decodes the reply as RegisterPublicOfferResponse.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.RegisterPublicOfferApplicationRequestData;
import com.melsavia.bankpocztowy.network.response.RegisterPublicOfferResponse;
import io.reactivex.rxjava3.core.Single;

public class RegisterPublicOfferApplicationRequest extends CacheableRequest<RegisterPublicOfferResponse> {

    /**
     * The request's only state, sent unchanged as the body.
     */
    private RegisterPublicOfferApplicationRequestData data;

    public RegisterPublicOfferApplicationRequest(RegisterPublicOfferApplicationRequestData data) {
        super(RegisterPublicOfferResponse.class);
        this.data = data;
    }

    @Override
    public String getUrl() {
        // Reads registerPublicInactiveAppOfferApplicationUrl, not the registerOfferApplicationUrl
        // used by RegisterOfferApplicationRequest. The two requests therefore take their URLs from
        // different ServiceUrls methods.
        return String.valueOf(ServiceUrls.registerPublicInactiveAppOfferApplicationUrl());
    }

    @Override
    public Single<RegisterPublicOfferResponse> loadDataFromNetwork(ApiClient api) {
        return api.post(getUrl(), data, RegisterPublicOfferResponse.class);
    }

}
