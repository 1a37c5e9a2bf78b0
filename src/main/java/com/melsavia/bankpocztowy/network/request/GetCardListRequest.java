/*
 * Builds a card-list request body from a CardModule's code and posts it to the fixed ApiUrls card
 * list address, decoding the reply as GetCardResponse.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.domain.cards.data.CardModule;
import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.pojo.request.GetCardListRequestData;
import com.melsavia.bankpocztowy.network.response.GetCardResponse;

import api.ApiUrls;
import io.reactivex.rxjava3.core.Single;

public class GetCardListRequest extends CacheableRequest<GetCardResponse> {

    private final GetCardListRequestData requestData;

    public GetCardListRequest(CardModule module) {
        super(GetCardResponse.class);
        // Only the module's code is kept, read once here, so a null module fails at construction
        // rather than when the request is sent.
        requestData = new GetCardListRequestData(module.getCode());
    }

    @Override
    public String getUrl() {
        return ApiUrls.CARDS_LIST_URL;
    }

    @Override
    public Single<GetCardResponse> loadDataFromNetwork(ApiClient apiClient) {
        return apiClient.post(getUrl(), requestData, GetCardResponse.class);
    }
}
