/*
 * Registers a market application: RegisterMarketApplicationRequestData is POSTed to its register
 * URL and the reply is decoded as RegisterMarketApplicationResponse.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.RegisterMarketApplicationRequestData;
import com.melsavia.bankpocztowy.network.response.RegisterMarketApplicationResponse;
import io.reactivex.rxjava3.core.Single;

public class RegisterMarketApplicationRequest extends CacheableRequest<RegisterMarketApplicationResponse> {

    /**
     * Final, so the reference cannot change after construction, though the object it points to can
     * still be modified by whoever else holds it.
     */
    private final RegisterMarketApplicationRequestData data;

    public RegisterMarketApplicationRequest(RegisterMarketApplicationRequestData data) {
        super(RegisterMarketApplicationResponse.class);
        this.data = data;
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.registerMarketApplicationUrl());
    }

    @Override
    public Single<RegisterMarketApplicationResponse> loadDataFromNetwork(ApiClient api) {
        // Calls getUrl() on each load, so the URL comes from ServiceUrls at that moment rather
        // than at construction.
        return api.post(getUrl(), data, RegisterMarketApplicationResponse.class);
    }

}
