/*
 * Posts a caller-supplied GetCalcRequestData to ServiceUrls.getCalc() and maps the reply to
 * GetCalcResponse.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.response.GetCalcResponse;
import io.reactivex.rxjava3.core.Single;

public class GetCalcRequest extends CacheableRequest<GetCalcResponse> {

    /**
     * GetCalcRequestData has no import, so it is resolved from this same request package.
     */
    private GetCalcRequestData requestData;

    public GetCalcRequest(GetCalcRequestData requestData) {
        // The response class given to the base class matches the one passed to apiClient.post
        // below.
        super(GetCalcResponse.class);
        this.requestData = requestData;
    }

    @Override
    public Single<GetCalcResponse> loadDataFromNetwork(ApiClient apiClient) {
        return apiClient.post(getUrl(), requestData, GetCalcResponse.class);
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.getCalc());
    }
}
