/*
 * Posts RemoveBundleTransfersRequestData to ServiceUrls.removeTransfersUrl() and maps the reply to
 * RemoveBundleTransfersResponse.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.RemoveBundleTransfersRequestData;
import com.melsavia.bankpocztowy.network.response.RemoveBundleTransfersResponse;
import io.reactivex.rxjava3.core.Single;

public class RemoveBundleTransfersRequest extends CacheableRequest<RemoveBundleTransfersResponse> {

    /**
     * Package-private and not final, so other classes in this request package can read or replace
     * it before loadDataFromNetwork sends it.
     */
    RemoveBundleTransfersRequestData data;

    public RemoveBundleTransfersRequest(RemoveBundleTransfersRequestData data) {
        super(RemoveBundleTransfersResponse.class);
        this.data = data;
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.removeTransfersUrl());
    }

    @Override
    public Single<RemoveBundleTransfersResponse> loadDataFromNetwork(ApiClient apiClient) {
        // Whatever data holds at this moment becomes the body.
        return apiClient.post(getUrl(), data, RemoveBundleTransfersResponse.class);
    }

}
