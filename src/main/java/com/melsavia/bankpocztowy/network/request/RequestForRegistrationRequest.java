/*
 * Posts RequestForRegistrationRequestData to ServiceUrls.requestForRegistrationUrl() and maps the
 * reply to RequestForRegistrationResponse, using the inherited cache key.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.RequestForRegistrationRequestData;
import com.melsavia.bankpocztowy.network.response.RequestForRegistrationResponse;
import io.reactivex.rxjava3.core.Single;

public class RequestForRegistrationRequest extends CacheableRequest<RequestForRegistrationResponse> {

    /**
     * Package-private and mutable, so code in this package can change it after construction; the
     * value held when loadDataFromNetwork runs is the one sent.
     */
    RequestForRegistrationRequestData requestData;

    public RequestForRegistrationRequest(RequestForRegistrationRequestData requestData) {
        super(RequestForRegistrationResponse.class);
        this.requestData = requestData;
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.requestForRegistrationUrl());
    }

    @Override
    public Single<RequestForRegistrationResponse> loadDataFromNetwork(ApiClient apiClient) {
        // Both the URL and the body are read when this Single is built, not when it is subscribed.
        return apiClient.post(getUrl(), requestData, RequestForRegistrationResponse.class);
    }

}
