/*
 * Posts StatusChangeRequestData to the URL from ServiceUrls.rejectInvoiceUrl() and maps the reply
 * to StatusChangeResponse.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.StatusChangeRequestData;
import com.melsavia.bankpocztowy.network.response.StatusChangeResponse;
import io.reactivex.rxjava3.core.Single;

public class StatusChangeRequest extends CacheableRequest<StatusChangeResponse> {

    /**
     * Private and set only in the constructor; it is posted unchanged.
     */
    private StatusChangeRequestData requestData;

    public StatusChangeRequest(StatusChangeRequestData requestData) {
        super(StatusChangeResponse.class);
        this.requestData = requestData;
    }

    @Override
    public Single<StatusChangeResponse> loadDataFromNetwork(ApiClient apiClient) {
        return apiClient.post(getUrl(), requestData, StatusChangeResponse.class);
    }

    @Override
    public String getUrl() {
        // The endpoint comes from rejectInvoiceUrl, so every StatusChangeRequest goes to that one
        // URL whatever the data holds.
        return String.valueOf(ServiceUrls.rejectInvoiceUrl());
    }

}
