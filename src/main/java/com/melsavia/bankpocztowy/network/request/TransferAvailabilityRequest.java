/*
 * Asks the transfer availability URL from ServiceUrls for a TransferAvailabilityResponse. The
 * request holds no state, so every instance sends the same thing.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.response.TransferAvailabilityResponse;

import io.reactivex.rxjava3.core.Single;

public class TransferAvailabilityRequest extends CacheableRequest<TransferAvailabilityResponse> {

    public TransferAvailabilityRequest() {
        super(TransferAvailabilityResponse.class);
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.getTransferAvailability());
    }

    @Override
    public Single<TransferAvailabilityResponse> loadDataFromNetwork(ApiClient apiClient) {
        // No body is built, so null is passed where the other requests give their data object.
        return apiClient.post(getUrl(), null, TransferAvailabilityResponse.class);
    }
}
