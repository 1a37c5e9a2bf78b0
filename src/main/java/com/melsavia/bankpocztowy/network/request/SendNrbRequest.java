/*
 * Posts SentNrbRequestData to the URL from ServiceUrls.sentNrbUrl and expects an EmptyResponse, so
 * only the BaseResponse error fields report the outcome.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.SentNrbRequestData;
import com.melsavia.bankpocztowy.network.response.EmptyResponse;

import io.reactivex.rxjava3.core.Single;

public class SendNrbRequest extends CacheableRequest<EmptyResponse> {

	private SentNrbRequestData requestData;

	public SendNrbRequest(SentNrbRequestData requestData) {
		super(EmptyResponse.class);
		this.requestData = requestData;
	}

	@Override public String getUrl() {
		return String.valueOf(ServiceUrls.sentNrbUrl());
	}

	@Override public Single<EmptyResponse> loadDataFromNetwork(ApiClient apiClient) {
		// Uses the body stored at construction and the URL fetched by getUrl at call time.
		return apiClient.post(getUrl(), requestData, EmptyResponse.class);
	}

}
