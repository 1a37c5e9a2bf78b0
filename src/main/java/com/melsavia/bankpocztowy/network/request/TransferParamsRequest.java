/*
 * Posts TransferParamsRequestData to the transfer params URL and decodes a TransferParamsResponse,
 * keeping cached results apart for each transfer type.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.TransferParamsRequestData;
import com.melsavia.bankpocztowy.network.response.TransferParamsResponse;

import io.reactivex.rxjava3.core.Single;

public class TransferParamsRequest extends CacheableRequest<TransferParamsResponse> {

	private TransferParamsRequestData data;

	public TransferParamsRequest(TransferParamsRequestData data) {
		super(TransferParamsResponse.class);
		this.data = data;
	}

	@Override
	public String getCacheKey() {
		// The key is the class name plus the type, so type X gives TransferParamsRequest_X. A null
		// type gives TransferParamsRequest_null, and a null data object throws here.
		return String.format("%s_%s", getClass().getSimpleName(), data.getType());
	}

	@Override
	public String getUrl() {
		return String.valueOf(ServiceUrls.getTransferParams());
	}

	@Override
	public Single<TransferParamsResponse> loadDataFromNetwork(ApiClient apiClient) {
		return apiClient.post(getUrl(), data, TransferParamsResponse.class);
	}
}
