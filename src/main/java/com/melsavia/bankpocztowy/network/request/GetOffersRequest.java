/*
 * Fetches offers with a POST that carries a null body to the offers URL, decoding the reply as
 * GetOffersResponse. The request holds no state of its own.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.response.GetOffersResponse;
import io.reactivex.rxjava3.core.Single;

public class GetOffersRequest extends CacheableRequest<GetOffersResponse> {

    public GetOffersRequest() {
        super(GetOffersResponse.class);
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.getOffers());
    }

    @Override
    public Single<GetOffersResponse> loadDataFromNetwork(ApiClient api) {
        // Passes null rather than an EmptyRequestData instance, so what reaches the server depends
        // on how ApiClient serialises a null body.
        return api.post(getUrl(), null, GetOffersResponse.class);
    }

}
