/*
 * Posts StatusChangeRequestData to the mark-as-paid URL from ServiceUrls and decodes a
 * StatusChangeResponse.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.StatusChangeRequestData;
import com.melsavia.bankpocztowy.network.response.StatusChangeResponse;

import io.reactivex.rxjava3.core.Single;

public class StatusChangeRequest2 extends CacheableRequest<StatusChangeResponse> {

	private StatusChangeRequestData requestData;

	public StatusChangeRequest2(StatusChangeRequestData requestData) {
		super(StatusChangeResponse.class);
		this.requestData = requestData;
	}

	@Override
	public String getUrl() {
		// Shares body and response types with StatusChangeSecondaryRequest; only this URL tells
		// the two apart.
		return String.valueOf(ServiceUrls.markAsPaidUrl());
	}

	@Override
	public Single<StatusChangeResponse> loadDataFromNetwork(ApiClient apiClient) {
		// Posts the stored body unchanged to the URL returned by getUrl.
		return apiClient
				.post(getUrl(), requestData, StatusChangeResponse.class);
	}

}
