/*
 * Posts the given event data to the mark-as-executed URL from ServiceUrls and maps the reply to
 * EmptyResponse, so callers learn the outcome only through the base error fields.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.MarkEventAsExecutedRequestData;
import com.melsavia.bankpocztowy.network.response.EmptyResponse;

import io.reactivex.rxjava3.core.Single;

public class MarkEventAsExecutedRequest extends CacheableRequest<EmptyResponse> {

	private MarkEventAsExecutedRequestData markEventAsExecutedRequestData;

	public MarkEventAsExecutedRequest(MarkEventAsExecutedRequestData markEventAsExecutedRequestData) {
		super(EmptyResponse.class);
		this.markEventAsExecutedRequestData = markEventAsExecutedRequestData;
	}

	@Override public String getUrl() {
		return String.valueOf(ServiceUrls.markAsExecutedUrl());
	}

	@Override public Single<EmptyResponse> loadDataFromNetwork(ApiClient apiClient) {
		// The constructor argument is posted unchanged, and getUrl is called again on each send
		// rather than stored.
		return apiClient.post(getUrl(), markEventAsExecutedRequestData, EmptyResponse.class);
	}
}
