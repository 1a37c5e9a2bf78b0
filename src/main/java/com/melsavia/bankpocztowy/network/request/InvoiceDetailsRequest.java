/*
 * Posts an InvoiceIdRequestData body to ServiceUrls.getInvoicesDetails() and maps the reply to
 * InvoiceDetailsResponse. getCacheKey is not overridden here, so nothing in this class adds the
 * body's id to the key.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.InvoiceIdRequestData;
import com.melsavia.bankpocztowy.network.response.InvoiceDetailsResponse;
import io.reactivex.rxjava3.core.Single;

public class InvoiceDetailsRequest extends CacheableRequest<InvoiceDetailsResponse> {

    /**
     * Posted as is; this class reads none of its fields.
     */
    private InvoiceIdRequestData requestData;

    public InvoiceDetailsRequest(InvoiceIdRequestData requestData) {
        super(InvoiceDetailsResponse.class);
        this.requestData = requestData;
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.getInvoicesDetails());
    }

    @Override
    public Single<InvoiceDetailsResponse> loadDataFromNetwork(ApiClient apiClient) {
        return apiClient.post(getUrl(), requestData, InvoiceDetailsResponse.class);
    }
}
