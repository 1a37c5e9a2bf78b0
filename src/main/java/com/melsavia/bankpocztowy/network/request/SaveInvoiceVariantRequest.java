/*
 * Posts SaveInvoiceRequestData to ServiceUrls.verifyInvoiceUrl() and maps the reply to
 * SaveInvoiceResponse. Apart from the URL it matches SaveInvoiceRequest, so the same data object
 * can be sent to either endpoint.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.SaveInvoiceRequestData;
import com.melsavia.bankpocztowy.network.response.SaveInvoiceResponse;
import io.reactivex.rxjava3.core.Single;

public class SaveInvoiceVariantRequest extends CacheableRequest<SaveInvoiceResponse> {

    /**
     * Held as given and posted unchanged.
     */
    private SaveInvoiceRequestData requestData;

    public SaveInvoiceVariantRequest(SaveInvoiceRequestData requestData) {
        super(SaveInvoiceResponse.class);
        this.requestData = requestData;
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.verifyInvoiceUrl());
    }

    @Override
    public Single<SaveInvoiceResponse> loadDataFromNetwork(ApiClient apiClient) {
        return apiClient.post(getUrl(), requestData, SaveInvoiceResponse.class);
    }
}
