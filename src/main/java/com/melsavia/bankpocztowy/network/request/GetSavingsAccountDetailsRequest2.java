/*
 * Loads the details of one savings account. GetSavingsAccountDetailsRequestData is POSTed to the
 * saving-details URL, the reply is decoded as GetSavingsAccountDetailsResponse, and the result is
 * cached under a key made from the product id.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.GetSavingsAccountDetailsRequestData;
import com.melsavia.bankpocztowy.network.response.GetSavingsAccountDetailsResponse;
import io.reactivex.rxjava3.core.Single;

public class GetSavingsAccountDetailsRequest2 extends CacheableRequest<GetSavingsAccountDetailsResponse> {

    private GetSavingsAccountDetailsRequestData data;

    public GetSavingsAccountDetailsRequest2(GetSavingsAccountDetailsRequestData data) {
        super(GetSavingsAccountDetailsResponse.class);
        this.data = data;
    }

    /**
     * For product id 123 the key is GetSavingsAccountDetailsRequest2_123, so requests for
     * different products get distinct keys. getClass() gives the runtime class, so a subclass
     * would use its own name as the prefix. data must be non-null.
     */
    @Override
    public String getCacheKey() {
        return String.format("%s_%s",
                getClass().getSimpleName(),
                data.getProductId());
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.savingDetailsUrl());
    }

    @Override
    public Single<GetSavingsAccountDetailsResponse> loadDataFromNetwork(ApiClient api) {
        return api.post(getUrl(), data, GetSavingsAccountDetailsResponse.class);
    }

}
