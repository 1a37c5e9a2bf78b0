/*
 * Registers an offer service by POSTing RegisterOfferServiceRequestData to the offer-service URL
 * and returning the decoded RegisterOfferServiceResponse as a Single.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.RegisterOfferServiceRequestData;
import com.melsavia.bankpocztowy.network.response.RegisterOfferServiceResponse;
import io.reactivex.rxjava3.core.Single;

public class RegisterOfferServiceRequest extends CacheableRequest<RegisterOfferServiceResponse> {

    /**
     * Sent as given. The class adds no cache key, so this data shapes only the body.
     */
    private RegisterOfferServiceRequestData data;

    public RegisterOfferServiceRequest(RegisterOfferServiceRequestData data) {
        super(RegisterOfferServiceResponse.class);
        this.data = data;
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.registerOfferServiceUrl());
    }

    /**
     * Delegates the HTTP work and decoding to ApiClient.post; this class only picks the URL, the
     * body and the response type.
     */
    @Override
    public Single<RegisterOfferServiceResponse> loadDataFromNetwork(ApiClient api) {
        return api.post(getUrl(), data, RegisterOfferServiceResponse.class);
    }

}
