/*
 * Carries AuthorizeFirstSessionRequestData from the constructor to loadDataFromNetwork. That
 * method posts it to ServiceUrls.authorizeFirstSessionUrl() through the given ApiClient and
 * returns a Single emitting the parsed AuthorizeFirstSessionResponse.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.AuthorizeFirstSessionRequestData;
import com.melsavia.bankpocztowy.network.response.AuthorizeFirstSessionResponse;

import io.reactivex.rxjava3.core.Single;

/**
 * Class contains information about Authorize First Session Request.
 */
public class AuthorizeFirstSessionRequest extends CacheableRequest<AuthorizeFirstSessionResponse> {

    /**
     * The field is package-private rather than private, so other classes in this package can read
     * or replace the data before the request is sent.
     */
    AuthorizeFirstSessionRequestData requestData;

    public AuthorizeFirstSessionRequest(AuthorizeFirstSessionRequestData requestData) {
        super(AuthorizeFirstSessionResponse.class);
        this.requestData = requestData;
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.authorizeFirstSessionUrl());
    }

    @Override
    public Single<AuthorizeFirstSessionResponse> loadDataFromNetwork(ApiClient networkService) {
        return networkService.post(getUrl(), requestData, AuthorizeFirstSessionResponse.class);
    }
}
