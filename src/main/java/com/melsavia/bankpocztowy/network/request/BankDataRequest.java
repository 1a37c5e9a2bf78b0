/*
 * Fetches bank data by POSTing the supplied BankDataRequestData to the bank-data service URL and
 * decoding the reply as BankDataResponse, which comes back to the caller as an RxJava Single.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.transfer.BankDataRequestData;
import com.melsavia.bankpocztowy.network.response.BankDataResponse;
import io.reactivex.rxjava3.core.Single;

public class BankDataRequest extends CacheableRequest<BankDataResponse> {

    /**
     * The whole POST body, stored as given and sent unchanged each time loadDataFromNetwork runs.
     */
    private BankDataRequestData data;

    public BankDataRequest(BankDataRequestData data) {
        super(BankDataResponse.class);
        this.data = data;
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.getBankData());
    }

    /**
     * Takes its URL from getUrl(), so the endpoint is defined in one place for this request.
     */
    @Override
    public Single<BankDataResponse> loadDataFromNetwork(ApiClient api) {
        return api.post(getUrl(), data, BankDataResponse.class);
    }

}
