/*
 * Fetches savings products by POSTing a fixed SavingsProductRequestData to the savings URL and
 * decoding the reply as SavingsProductResponse. That body is built from true and two new
 * RequestPage objects.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.RequestPage;
import com.melsavia.bankpocztowy.network.response.SavingsProductResponse;
import io.reactivex.rxjava3.core.Single;

public class SavingsProductRequest extends CacheableRequest<SavingsProductResponse> {

    /**
     * Built once per instance when the field is initialised, so every load of the same instance
     * sends the same object, and callers have no way to set it.
     */
    private final SavingsProductRequestData requestData = new SavingsProductRequestData(true, new RequestPage(), new RequestPage());

    public SavingsProductRequest() {
        super(SavingsProductResponse.class);
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.getSavings());
    }

    @Override
    public Single<SavingsProductResponse> loadDataFromNetwork(ApiClient apiClient) {
        return apiClient.post(getUrl(), requestData, SavingsProductResponse.class);
    }

}
