/*
 * Posts with a null body to ServiceUrls.getTransferCheckStatus() and maps the reply to
 * GetTransferCheckStatusResponse; no input is taken, so every instance builds the same call.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.response.GetTransferCheckStatusResponse;
import io.reactivex.rxjava3.core.Single;

public class GetTransferCheckStatusRequest extends CacheableRequest<GetTransferCheckStatusResponse> {

    public GetTransferCheckStatusRequest() {
        // The same response class is passed here and to apiClient.post.
        super(GetTransferCheckStatusResponse.class);
    }

    @Override
    public Single<GetTransferCheckStatusResponse> loadDataFromNetwork(ApiClient apiClient) {
        // Null body: nothing beyond the URL distinguishes the call.
        return apiClient.post(getUrl(), null, GetTransferCheckStatusResponse.class);
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.getTransferCheckStatus());
    }

}
