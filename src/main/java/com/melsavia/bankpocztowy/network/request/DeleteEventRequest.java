/*
 * Posts the caller-supplied DeleteEventRequestData to ServiceUrls.deleteEventUrl() and maps the
 * reply to EmptyResponse.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.DeleteEventRequestData;
import com.melsavia.bankpocztowy.network.response.EmptyResponse;
import io.reactivex.rxjava3.core.Single;

public class DeleteEventRequest extends CacheableRequest<EmptyResponse> {

   /**
    * Stored as given and sent unchanged on each loadDataFromNetwork call; this class never reads
    * its fields.
    */
   private DeleteEventRequestData requestData;

    public DeleteEventRequest(DeleteEventRequestData requestData) {
        super(EmptyResponse.class);
        this.requestData = requestData;
    }

    @Override
    public Single<EmptyResponse> loadDataFromNetwork(ApiClient apiClient) {
        // getUrl is called when this Single is built, so the URL is whatever ServiceUrls returns
        // at that moment.
        return apiClient.post(getUrl(), requestData, EmptyResponse.class);
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.deleteEventUrl());
    }

}
