/*
 * Posts SaveInvoiceRequestData to ServiceUrls.saveInvoiceUrl() and maps the reply to
 * SaveInvoiceResponse. SaveInvoiceVariantRequest uses the same body and response types and differs
 * only in its URL.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.SaveInvoiceRequestData;
import com.melsavia.bankpocztowy.network.response.SaveInvoiceResponse;
import io.reactivex.rxjava3.core.Single;

public class SaveInvoiceRequest extends CacheableRequest<SaveInvoiceResponse> {

    /**
     * Sent as is; this class neither reads nor changes its fields.
     */
    private SaveInvoiceRequestData requestData;

    public SaveInvoiceRequest(SaveInvoiceRequestData requestData) {
        super(SaveInvoiceResponse.class);
        this.requestData = requestData;
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.saveInvoiceUrl());
    }

    @Override
    public Single<SaveInvoiceResponse> loadDataFromNetwork(ApiClient apiClient) {
        return apiClient.post(getUrl(), requestData, SaveInvoiceResponse.class);
    }
}
