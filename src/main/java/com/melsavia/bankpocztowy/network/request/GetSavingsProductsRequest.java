/*
 * Fetches the list of savings products by POSTing an EmptyRequestData to the savings-products list
 * URL. The response type, GetSavingsProductResponse, comes from the pojo.response package rather
 * than network.response.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.EmptyRequestData;
import com.melsavia.bankpocztowy.network.pojo.response.GetSavingsProductResponse;
import io.reactivex.rxjava3.core.Single;

public class GetSavingsProductsRequest extends CacheableRequest<GetSavingsProductResponse> {

    public GetSavingsProductsRequest() {
        super(GetSavingsProductResponse.class);
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.getSavingsProductsList());
    }

    @Override
    public Single<GetSavingsProductResponse> loadDataFromNetwork(ApiClient api) {
        // Builds a new EmptyRequestData on each load, since this request keeps no fields.
        return api.post(getUrl(), new EmptyRequestData(), GetSavingsProductResponse.class);
    }

}
