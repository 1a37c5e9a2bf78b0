/*
 * Loads loan details by POSTing GetLoansRequestData to the loan-details URL and decoding
 * GetLoansResponse. The result is cached under a key built from the first loan id.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.GetLoansRequestData;
import com.melsavia.bankpocztowy.network.response.GetLoansResponse;
import io.reactivex.rxjava3.core.Single;

public class GetLoansRequest extends CacheableRequest<GetLoansResponse> {

    private GetLoansRequestData data;

    public GetLoansRequest(GetLoansRequestData data) {
        super(GetLoansResponse.class);
        this.data = data;
    }

    /**
     * Only the first id returned by the iterator goes into the key: if it yields 42 first, the key
     * is GetLoansRequest_42. Requests that differ only in later ids therefore share a key. An
     * empty id collection throws NoSuchElementException when the key is built.
     */
    @Override
    public String getCacheKey() {
        return String.format("%s_%s",
                getClass().getSimpleName(),
                data.getLoanIds().iterator().next());
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.getLoanDetails());
    }

    @Override
    public Single<GetLoansResponse> loadDataFromNetwork(ApiClient api) {
        return api.post(getUrl(), data, GetLoansResponse.class);
    }

}
