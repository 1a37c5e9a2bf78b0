/*
 * Uploads an invoice file as a form post to ServiceUrls.uploadImageSyncUrl() and parses the reply
 * as InvoiceDetailsResponse. Each instance gets a random UUID that is mixed into its cache key.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.response.InvoiceDetailsResponse;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import io.reactivex.rxjava3.core.Single;

public class UploadInvoiceFileRequest extends CacheableRequest<InvoiceDetailsResponse> {

    private final okhttp3.RequestBody invoiceFile;
    private final String name;
    private final UUID uuid;

    public UploadInvoiceFileRequest(okhttp3.RequestBody invoiceFile, String name) {
        super(InvoiceDetailsResponse.class);
        this.invoiceFile = invoiceFile;
        this.name = name;
        // A fresh UUID per instance makes every upload's cache key distinct, so two uploads of the
        // same file never share a cached result.
        this.uuid = UUID.randomUUID();
    }

    @Override
    public String getCacheKey() {
        return String.format("%s_%s", super.getCacheKey(), uuid);
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.uploadImageSyncUrl());
    }

    @Override
    public Single<InvoiceDetailsResponse> loadDataFromNetwork(ApiClient networkService) {
        Map dataToSend = new HashMap<>();
        // The file body and its name are wrapped together in one form field, stored under the map
        // key invoiceFile.
        dataToSend.put("invoiceFile", new form.FormField(name, invoiceFile));
        return networkService.postForm(getUrl(), dataToSend, InvoiceDetailsResponse.class);
    }
}
