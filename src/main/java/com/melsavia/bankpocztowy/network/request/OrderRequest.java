/*
 * POSTs an Order to the prepare-order URL. The caller picks the response class, and the Single is
 * typed as BaseResponse with an unknown type argument.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.Order;
import com.melsavia.bankpocztowy.network.response.BaseResponse;
import io.reactivex.rxjava3.core.Single;

public class OrderRequest extends CacheableRequest<BaseResponse<?>> {

    private final Order data;

    /**
     * The Class passed in is handed to the superclass, and loadDataFromNetwork uses
     * getResultType() instead of a class literal, so this request has no fixed response class.
     */
    public OrderRequest(Order data, Class<BaseResponse<?>> dataType) {
        super(dataType);
        this.data = data;
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.prepareOrderUrl());
    }

    @Override
    public Single<BaseResponse<?>> loadDataFromNetwork(ApiClient api) {
        return api.post(getUrl(), data, getResultType());
    }
}
