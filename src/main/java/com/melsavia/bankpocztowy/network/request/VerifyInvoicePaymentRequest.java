/*
 * Posts VerifyInvoicePaymentRequestData to ServiceUrls.verifyPaymentUrl() and returns a Single
 * emitting the parsed VerifyInvoicePaymentResponse. The data is held from construction until
 * loadDataFromNetwork runs.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.VerifyInvoicePaymentRequestData;
import com.melsavia.bankpocztowy.network.response.VerifyInvoicePaymentResponse;

import io.reactivex.rxjava3.core.Single;

public class VerifyInvoicePaymentRequest extends CacheableRequest<VerifyInvoicePaymentResponse> {
    /**
     * The field is package-private, so other classes in this package can read or replace the data
     * before the post is made.
     */
    VerifyInvoicePaymentRequestData requestData;

    public VerifyInvoicePaymentRequest(VerifyInvoicePaymentRequestData requestData) {
        super(VerifyInvoicePaymentResponse.class);
        this.requestData = requestData;
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.verifyPaymentUrl());
    }

    @Override
    public Single<VerifyInvoicePaymentResponse> loadDataFromNetwork(ApiClient networkService) {
        return networkService.post(getUrl(), requestData, VerifyInvoicePaymentResponse.class);
    }
}
