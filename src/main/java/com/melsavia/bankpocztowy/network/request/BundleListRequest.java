/*
 * Fetches the bundle list by posting a freshly built FetchAllRequestData body to
 * ServiceUrls.getBundleList() and mapping the reply to BundleListResponse.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.FetchAllRequestData;
import com.melsavia.bankpocztowy.network.response.BundleListResponse;
import io.reactivex.rxjava3.core.Single;

public class BundleListRequest extends CacheableRequest<BundleListResponse> {

    public BundleListRequest() {
        // The same response class is passed here and to apiClient.post in loadDataFromNetwork.
        super(BundleListResponse.class);
    }

    @Override
    public Single<BundleListResponse> loadDataFromNetwork(ApiClient apiClient) {
        // A new body object is built on every call, and the class takes no input of its own.
        return apiClient.post(getUrl(), new FetchAllRequestData(), BundleListResponse.class);
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.getBundleList());
    }

}
