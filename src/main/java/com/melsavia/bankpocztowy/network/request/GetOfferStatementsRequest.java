/*
 * Retrieves offer statements by POSTing GetOfferStatementsRequestData to the offer-statements URL
 * and decoding the reply as GetOffersStatementsResponse, which is returned as a Single.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.GetOfferStatementsRequestData;
import com.melsavia.bankpocztowy.network.response.GetOffersStatementsResponse;
import io.reactivex.rxjava3.core.Single;

public class GetOfferStatementsRequest extends CacheableRequest<GetOffersStatementsResponse> {

    /**
     * Used only as the POST body; this class builds no cache key from it.
     */
    private GetOfferStatementsRequestData data;

    public GetOfferStatementsRequest(GetOfferStatementsRequestData data) {
        super(GetOffersStatementsResponse.class);
        this.data = data;
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.getOfferStatements());
    }

    @Override
    public Single<GetOffersStatementsResponse> loadDataFromNetwork(ApiClient api) {
        return api.post(getUrl(), data, GetOffersStatementsResponse.class);
    }

}
