package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.transfer.EvneZaDataRequestData;
import com.melsavia.bankpocztowy.network.response.EvneZaDataResponse;
import io.reactivex.rxjava3.core.Single;

/**
 * Its body type lives in the pojo.transfer package, not in pojo.request like most bodies here. The
 * reply is mapped to EvneZaDataResponse.
 */
public class EvneZaDataRequest extends CacheableRequest<EvneZaDataResponse> {

    private EvneZaDataRequestData data;

    public EvneZaDataRequest(EvneZaDataRequestData data) {
        super(EvneZaDataResponse.class);
        this.data = data;
    }

    @Override
    public Single<EvneZaDataResponse> loadDataFromNetwork(ApiClient apiClient) {
        return apiClient.post(getUrl(), data, EvneZaDataResponse.class);
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.getEvneZaData());
    }
}
