/*
 * Posts with a null body to ServiceUrls.getCurrentInvoicesList() and maps the reply to
 * InvoiceListResponse; the class keeps no state and takes no input.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.response.InvoiceListResponse;
import io.reactivex.rxjava3.core.Single;

public class InvoiceListRequest extends CacheableRequest<InvoiceListResponse> {

    public InvoiceListRequest() {
        super(InvoiceListResponse.class);
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.getCurrentInvoicesList());
    }

    @Override
    public Single<InvoiceListResponse> loadDataFromNetwork(ApiClient apiClient) {
        // Null body, unlike MainSavingAccountsRequest, which sends an EmptyRequestData object; the
        // URL alone selects what is returned.
        return apiClient.post(getUrl(), null, InvoiceListResponse.class);
    }
}
