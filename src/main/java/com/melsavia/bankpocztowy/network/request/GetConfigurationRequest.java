/*
 * Posts GetConfigurationRequestData to the configuration URL and decodes a
 * GetConfigurationResponse, keying the cache by the first requested detail when there is one.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.GetConfigurationRequestData;
import com.melsavia.bankpocztowy.network.response.GetConfigurationResponse;

import io.reactivex.rxjava3.core.Single;

public class GetConfigurationRequest extends CacheableRequest<GetConfigurationResponse> {

	private GetConfigurationRequestData data;

	public GetConfigurationRequest(GetConfigurationRequestData data) {
		super(GetConfigurationResponse.class);
		this.data = data;
	}

	@Override
	public String getCacheKey() {
		// Only the first element the details iterator yields is used. A first element X gives
		// GetConfigurationRequest_X, so requests that differ only in later details share a key.
		// Null or empty details fall back to the base key.
		if (data.getDetails() != null && !data.getDetails().isEmpty()) {
			return String.format("%s_%s", getClass().getSimpleName(), data.getDetails().iterator().next());
		}

		return super.getCacheKey();
	}

	@Override
	public String getUrl() {
		return String.valueOf(ServiceUrls.getConfiguration());
	}

	@Override
	public Single<GetConfigurationResponse> loadDataFromNetwork(ApiClient apiClient) {
		return apiClient.post(getUrl(), data, GetConfigurationResponse.class);
	}
}
