/*
 * Registers an application for an offer by POSTing RegisterOfferApplicationRequestData to the
 * offer-application URL and decoding the reply as RegisterOfferApplicationResponse.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.RegisterOfferApplicationRequestData;
import com.melsavia.bankpocztowy.network.response.RegisterOfferApplicationResponse;
import io.reactivex.rxjava3.core.Single;

public class RegisterOfferApplicationRequest extends CacheableRequest<RegisterOfferApplicationResponse> {

    /**
     * Unlike the field in RegisterMarketApplicationRequest, this one is not final; in this class
     * only the constructor assigns it.
     */
    private RegisterOfferApplicationRequestData data;

    public RegisterOfferApplicationRequest(RegisterOfferApplicationRequestData data) {
        super(RegisterOfferApplicationResponse.class);
        this.data = data;
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.registerOfferApplicationUrl());
    }

    @Override
    public Single<RegisterOfferApplicationResponse> loadDataFromNetwork(ApiClient api) {
        // The URL is taken from getUrl() on each load, so it reflects ServiceUrls at call time.
        return api.post(getUrl(), data, RegisterOfferApplicationResponse.class);
    }

}
