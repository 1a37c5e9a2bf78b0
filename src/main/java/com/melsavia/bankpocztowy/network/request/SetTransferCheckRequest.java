/*
 * Posts SetTransferCheckRequestData to the transfer-check status URL and decodes the reply as
 * SetTransferCheckStatusResponse, through the CacheableRequest base that receives that class in
 * the constructor.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.SetTransferCheckRequestData;
import com.melsavia.bankpocztowy.network.response.SetTransferCheckStatusResponse;

import io.reactivex.rxjava3.core.Single;

public class SetTransferCheckRequest extends CacheableRequest<SetTransferCheckStatusResponse> {

	private SetTransferCheckRequestData setTransferCheckRequestData;

	public SetTransferCheckRequest(SetTransferCheckRequestData setTransferCheckRequestData) {
		// The same response class is also passed to post below; keep the two in step when changing
		// the reply type.
		super(SetTransferCheckStatusResponse.class);
		this.setTransferCheckRequestData = setTransferCheckRequestData;
	}

	@Override public String getUrl() {
		return String.valueOf(ServiceUrls.transferCheckStatusSetUrl());
	}

	@Override public Single<SetTransferCheckStatusResponse> loadDataFromNetwork(ApiClient apiClient) {
		return apiClient.post(getUrl(), setTransferCheckRequestData, SetTransferCheckStatusResponse.class);
	}
}
