package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.response.InvoiceListResponse;
import ij.q_2;

/**
 * Takes no parameters. It fetches the current invoice list with a null body, so each instance
 * sends the same request.
 */
public class InvoiceListRequest extends CacheableRequest<InvoiceListResponse> {

    public InvoiceListRequest() {
        super(InvoiceListResponse.class);
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.getCurrentInvoicesList());
    }

    @Override
    public q_2<InvoiceListResponse> loadDataFromNetwork(ApiClient apiClient) {
        return apiClient.post(getUrl(), null, InvoiceListResponse.class);
    }
}
