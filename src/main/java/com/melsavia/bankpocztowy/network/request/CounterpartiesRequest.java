/*
 * Posts the counterparties request data to the URL from ServiceUrls and decodes the reply as
 * GetCounterpartiesResponse, through the CacheableRequest base that is handed the response class
 * in the constructor.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.CounterpartiesRequestData;
import com.melsavia.bankpocztowy.network.response.GetCounterpartiesResponse;

import io.reactivex.rxjava3.core.Single;

public class CounterpartiesRequest extends CacheableRequest<GetCounterpartiesResponse> {

	private CounterpartiesRequestData requestData;

	public CounterpartiesRequest(CounterpartiesRequestData requestData) {
		super(GetCounterpartiesResponse.class);
		this.requestData = requestData;
	}

	@Override
	public String getUrl() {
		return String.valueOf(ServiceUrls.getCounterparties());
	}

	@Override
	public Single<GetCounterpartiesResponse> loadDataFromNetwork(ApiClient apiClient) {
		// The post goes to whatever getUrl returns at call time, with the body stored at
		// construction.
		return apiClient.post(getUrl(), requestData, GetCounterpartiesResponse.class);
	}
}
