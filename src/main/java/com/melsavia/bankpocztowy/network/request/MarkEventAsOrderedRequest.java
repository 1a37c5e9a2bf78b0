/*
 * Posts the given event data to the mark-as-ordered URL from ServiceUrls and maps the reply to
 * EmptyResponse, so callers learn the outcome only through the base error fields.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.MarkEventAsOrderedRequestData;
import com.melsavia.bankpocztowy.network.response.EmptyResponse;

import io.reactivex.rxjava3.core.Single;

public class MarkEventAsOrderedRequest extends CacheableRequest<EmptyResponse> {

	private MarkEventAsOrderedRequestData markEventAsOrderedRequestData;

	public MarkEventAsOrderedRequest(MarkEventAsOrderedRequestData markEventAsOrderedRequestData) {
		super(EmptyResponse.class);
		this.markEventAsOrderedRequestData = markEventAsOrderedRequestData;
	}

	@Override public String getUrl() {
		return String.valueOf(ServiceUrls.markAsOrderedUrl());
	}

	@Override public Single<EmptyResponse> loadDataFromNetwork(ApiClient apiClient) {
		// The constructor argument is posted unchanged, and getUrl is called again on each send
		// rather than stored.
		return apiClient.post(getUrl(), markEventAsOrderedRequestData, EmptyResponse.class);
	}
}
