/*
 * Fetches a currency conversion by POSTing CurrencyConversionRequestData to the conversion URL and
 * decoding CurrencyConversionResponse. This class does not override the cache key, so caching
 * relies on whatever key CacheableRequest provides.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.CurrencyConversionRequestData;
import com.melsavia.bankpocztowy.network.response.CurrencyConversionResponse;
import io.reactivex.rxjava3.core.Single;

public class CurrencyConversionRequest extends CacheableRequest<CurrencyConversionResponse> {

    /**
     * Sent unchanged as the body on every load.
     */
    private CurrencyConversionRequestData data;

    public CurrencyConversionRequest(CurrencyConversionRequestData data) {
        super(CurrencyConversionResponse.class);
        this.data = data;
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.getCurrencyConversion());
    }

    @Override
    public Single<CurrencyConversionResponse> loadDataFromNetwork(ApiClient api) {
        return api.post(getUrl(), data, CurrencyConversionResponse.class);
    }

}
