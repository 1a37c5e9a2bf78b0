/*
 * Has the same shape as GetDepositDetailsRequest: it posts GetDepositRequestData, but to
 * ServiceUrls.getDepositInterestRate(). Both requests parse GetDepositResponse.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.GetDepositRequestData;
import com.melsavia.bankpocztowy.network.response.GetDepositResponse;

import io.reactivex.rxjava3.core.Single;

public class GetDepositInterestRateRequest extends CacheableRequest<GetDepositResponse> {
    private GetDepositRequestData data;

    public GetDepositInterestRateRequest(GetDepositRequestData data) {
        super(GetDepositResponse.class);
        this.data = data;
    }

    @Override
    public String getCacheKey() {
        // Because the simple class name leads the key, this request and GetDepositDetailsRequest
        // get different keys for the same first id. For id 42 these are
        // GetDepositInterestRateRequest_42 and GetDepositDetailsRequest_42. An empty id collection
        // makes next() throw.
        return String.format("%s_%s", getClass().getSimpleName(), data.getDepositIds().iterator().next());
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.getDepositInterestRate());
    }

    @Override
    public Single<GetDepositResponse> loadDataFromNetwork(ApiClient networkService) {
        return networkService.post(getUrl(), data, GetDepositResponse.class);
    }

}
