/*
 * Requests a cross-currency amount by POSTing CrossCurrencyAmountRequestData and decoding
 * CrossCurrencyAmountResponse. It overrides the cache key so that cached results are told apart by
 * both currencies and by the amount with its currency code.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.CrossCurrencyAmountRequestData;
import com.melsavia.bankpocztowy.network.response.CrossCurrencyAmountResponse;
import io.reactivex.rxjava3.core.Single;

public class CrossCurrencyAmountRequest extends CacheableRequest<CrossCurrencyAmountResponse> {

    private CrossCurrencyAmountRequestData data;

    public CrossCurrencyAmountRequest(CrossCurrencyAmountRequestData data) {
        super(CrossCurrencyAmountResponse.class);
        this.data = data;
    }

    /**
     * Joins five parts with underscores. For source EUR, destination PLN and an amount of 100 in
     * EUR, the key is CrossCurrencyAmountRequest_EUR_PLN_100_EUR. data and its amount must be
     * non-null, or building the key throws NullPointerException.
     */
    @Override
    public String getCacheKey() {
        return String.format("%s_%s_%s_%s_%s",
                getClass().getSimpleName(),
                data.getSourceCurrency(),
                data.getDestCurrency(),
                data.getAmount().getAmount(),
                data.getAmount().getCurrencyCode());
    }

    /**
     * Returns the same object that feeds both the key and the body, so changing it afterwards
     * changes both.
     */
    public CrossCurrencyAmountRequestData getRequestData() {
        return data;
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.getCrossCurrencyAmount());
    }

    @Override
    public Single<CrossCurrencyAmountResponse> loadDataFromNetwork(ApiClient api) {
        return api.post(getUrl(), data, CrossCurrencyAmountResponse.class);
    }

}
