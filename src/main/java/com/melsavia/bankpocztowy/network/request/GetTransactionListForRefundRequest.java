/*
 * Posts GetTransactionListRequestData to ServiceUrls.getTransactionListForRefund() and maps the
 * reply to GetTransactionListResponse. The body and response types carry general transaction-list
 * names; only the URL is specific to this request.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.GetTransactionListRequestData;
import com.melsavia.bankpocztowy.network.response.GetTransactionListResponse;
import io.reactivex.rxjava3.core.Single;

public class GetTransactionListForRefundRequest extends CacheableRequest<GetTransactionListResponse> {

    /**
     * Held as given and posted unchanged; its fields are not read here.
     */
    private GetTransactionListRequestData data;

    public GetTransactionListForRefundRequest(GetTransactionListRequestData data) {
        super(GetTransactionListResponse.class);
        this.data = data;
    }

    @Override
    public Single<GetTransactionListResponse> loadDataFromNetwork(ApiClient apiClient) {
        return apiClient.post(getUrl(), data, GetTransactionListResponse.class);
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.getTransactionListForRefund());
    }

}
