/*
 * Posts GetAccountsRequestData to ServiceUrls.accountsUrl() and maps the reply to
 * GetAccountsResponse. The cache key carries the data's details fetch level, so requests at
 * different levels get different keys while requests at the same level share one.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.GetAccountsRequestData;
import com.melsavia.bankpocztowy.network.response.GetAccountsResponse;
import io.reactivex.rxjava3.core.Single;

public class GetAccountsRequest extends CacheableRequest<GetAccountsResponse> {

    /**
     * Must be non-null once getCacheKey runs, since the key reads its fetch level.
     */
    private GetAccountsRequestData requestData;

    public GetAccountsRequest(GetAccountsRequestData requestData) {
        super(GetAccountsResponse.class);
        this.requestData = requestData;
    }

    @Override
    public String getCacheKey() {
        // If getDetailsFetchLevel() returns 2 the key is "GetAccountsRequest_2"; no other field of
        // the data affects the key.
        return String.format("%s_%s", getClass().getSimpleName(), requestData.getDetailsFetchLevel());
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.accountsUrl());
    }

    @Override
    public Single<GetAccountsResponse> loadDataFromNetwork(ApiClient apiClient) {
        return apiClient.post(getUrl(), requestData, GetAccountsResponse.class);
    }
}
