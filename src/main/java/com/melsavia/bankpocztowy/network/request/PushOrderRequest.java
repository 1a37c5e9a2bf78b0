/*
 * POSTs PushOrderRequestData to the push-order URL. The response class is chosen by the caller,
 * passed to the superclass, and used for decoding through getResultType().
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.PushOrderRequestData;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import io.reactivex.rxjava3.core.Single;

public class PushOrderRequest extends CacheableRequest<BaseResponse<?>> {

    /**
     * Package-private, so classes in this package can reach the body. The constructor parameter is
     * named requestData but is stored here as data.
     */
    PushOrderRequestData data;

    public PushOrderRequest(PushOrderRequestData requestData, Class<BaseResponse<?>> dataType) {
        super(dataType);
        this.data = requestData;
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.pushOrderUrl());
    }

    @Override
    public Single<BaseResponse<?>> loadDataFromNetwork(ApiClient api) {
        return api.post(getUrl(), data, getResultType());
    }
}
