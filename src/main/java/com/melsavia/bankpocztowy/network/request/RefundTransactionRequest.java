/*
 * Requests a refund of a transaction by POSTing RefundTransactionRequestData to the refund URL and
 * decoding the reply as RefundTransactionResponse. The request holds only this body and overrides
 * no cache key.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.RefundTransactionRequestData;
import com.melsavia.bankpocztowy.network.response.RefundTransactionResponse;
import io.reactivex.rxjava3.core.Single;

public class RefundTransactionRequest extends CacheableRequest<RefundTransactionResponse> {

    /**
     * Not final, though in this class only the constructor assigns it; it is the entire POST body.
     */
    private RefundTransactionRequestData data;

    public RefundTransactionRequest(RefundTransactionRequestData data) {
        super(RefundTransactionResponse.class);
        this.data = data;
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.refundUrl());
    }

    @Override
    public Single<RefundTransactionResponse> loadDataFromNetwork(ApiClient api) {
        // The URL is taken from getUrl() on each load, so it reflects ServiceUrls at call time.
        return api.post(getUrl(), data, RefundTransactionResponse.class);
    }

}
