/*
 * Submits a standing order: CreateStandingOrderRequestData is POSTed to the standing-order URL and
 * the reply is decoded as EmptyResponse. Success or an error is therefore the only outcome the
 * Single reports.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.CreateStandingOrderRequestData;
import com.melsavia.bankpocztowy.network.response.EmptyResponse;
import io.reactivex.rxjava3.core.Single;

public class CreateStandingOrderRequest extends CacheableRequest<EmptyResponse> {

    private CreateStandingOrderRequestData requestData;

    public CreateStandingOrderRequest(CreateStandingOrderRequestData requestData) {
        super(EmptyResponse.class);
        this.requestData = requestData;
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.createStandingOrderUrl());
    }

    /**
     * ApiClient performs the POST and decodes the reply; this method only chooses the URL, the
     * body and the response class.
     */
    @Override
    public Single<EmptyResponse> loadDataFromNetwork(ApiClient apiClient) {
        return apiClient.post(getUrl(), requestData, EmptyResponse.class);
    }

}
