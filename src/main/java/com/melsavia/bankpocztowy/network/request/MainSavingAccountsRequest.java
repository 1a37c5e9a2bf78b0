/*
 * Posts a new EmptyRequestData to ServiceUrls.getMainSavingAccounts() and maps the reply to
 * MainSavingAccountsResponse.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.EmptyRequestData;
import com.melsavia.bankpocztowy.network.response.MainSavingAccountsResponse;
import io.reactivex.rxjava3.core.Single;

public class MainSavingAccountsRequest extends CacheableRequest<MainSavingAccountsResponse> {

    public MainSavingAccountsRequest() {
        super(MainSavingAccountsResponse.class);
    }

    @Override
    public Single<MainSavingAccountsResponse> loadDataFromNetwork(ApiClient apiClient) {
        // An empty data object is sent rather than null, so the POST carries a body built from
        // EmptyRequestData; a fresh one is made on each call.
        return apiClient.post(getUrl(), new EmptyRequestData(), MainSavingAccountsResponse.class);
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.getMainSavingAccounts());
    }

}
