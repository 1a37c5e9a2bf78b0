/*
 * Reads the invoice e-mail configuration through a POST with a null body to its config URL,
 * decoding the reply as InvoiceEmailsConfigResponse.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.response.InvoiceEmailsConfigResponse;
import io.reactivex.rxjava3.core.Single;

public class InvoiceEmailsConfigRequest extends CacheableRequest<InvoiceEmailsConfigResponse> {

    public InvoiceEmailsConfigRequest() {
        super(InvoiceEmailsConfigResponse.class);
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.getInvoiceEmailsConfig());
    }

    @Override
    public Single<InvoiceEmailsConfigResponse> loadDataFromNetwork(ApiClient apiClient) {
        // The body is null and the request holds no fields, so separate instances differ in
        // nothing they send.
        return apiClient.post(getUrl(), null, InvoiceEmailsConfigResponse.class);
    }

}
