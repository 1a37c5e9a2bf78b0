/*
 * Opens a session by POSTing CreateSessionRequestData to the create-session URL and returning the
 * decoded CreateSessionResponse as a Single.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.CreateSessionRequestData;
import com.melsavia.bankpocztowy.network.response.CreateSessionResponse;
import io.reactivex.rxjava3.core.Single;

public class CreateSessionRequest extends CacheableRequest<CreateSessionResponse> {

    /**
     * Package-private rather than private, so other classes in this package can read or replace
     * the body before the request is loaded.
     */
    CreateSessionRequestData requestData;

    public CreateSessionRequest(CreateSessionRequestData requestData) {
        super(CreateSessionResponse.class);
        this.requestData = requestData;
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.createSessionUrl());
    }

    @Override
    public Single<CreateSessionResponse> loadDataFromNetwork(ApiClient api) {
        // Reads the field at call time, so a replaced value is what gets sent.
        return api.post(getUrl(), requestData, CreateSessionResponse.class);
    }

}
