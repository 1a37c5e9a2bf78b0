/*
 * POSTs CancelMarkEventAsExecutedRequestData to the cancel-mark-as-executed URL and decodes the
 * reply as EmptyResponse. The Single therefore reports only success or an error and carries no
 * payload data.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.CancelMarkEventAsExecutedRequestData;
import com.melsavia.bankpocztowy.network.response.EmptyResponse;
import io.reactivex.rxjava3.core.Single;

public class CancelMarkEventAsExecutedRequest extends CacheableRequest<EmptyResponse> {

    private CancelMarkEventAsExecutedRequestData requestData;

    /**
     * The data object is kept by reference, not copied, so changes made to it after construction
     * show up in the body that is sent.
     */
    public CancelMarkEventAsExecutedRequest(CancelMarkEventAsExecutedRequestData requestData) {
        super(EmptyResponse.class);
        this.requestData = requestData;
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.cancelMarkAsExecutedUrl());
    }

    @Override
    public Single<EmptyResponse> loadDataFromNetwork(ApiClient apiClient) {
        return apiClient.post(getUrl(), requestData, EmptyResponse.class);
    }

}
