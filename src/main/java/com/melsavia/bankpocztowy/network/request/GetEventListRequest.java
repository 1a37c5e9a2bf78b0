/*
 * Posts EventListRequestData to the event-list URL and parses GetEventListResponse, keying the
 * cache by the requested date range.
 */
package com.melsavia.bankpocztowy.network.request;

import com.melsavia.bankpocztowy.network.ApiClient;
import com.melsavia.bankpocztowy.network.CacheableRequest;
import com.melsavia.bankpocztowy.network.ServiceUrls;
import com.melsavia.bankpocztowy.network.pojo.request.EventListRequestData;
import com.melsavia.bankpocztowy.network.response.GetEventListResponse;
import com.melsavia.bankpocztowy.utils.Formatter;

import io.reactivex.rxjava3.core.Single;

public class GetEventListRequest extends CacheableRequest<GetEventListResponse> {
    private EventListRequestData data;

    public GetEventListRequest(EventListRequestData data) {
        super(GetEventListResponse.class);
        this.data = data;
    }

    @Override
    public String getCacheKey() {
        // Builds the key as the class name followed by both dates, each run through
        // Formatter.formatDateStyleN and joined with underscores. Requests for the same range
        // share a key, and changing either date gives a new key. No other part of the data affects
        // the key.
        return String.format("%s_%s_%s", getClass().getSimpleName(), Formatter.formatDateStyleN(data.getDateFrom()), Formatter.formatDateStyleN(data.getDateTo()));
    }

    @Override
    public String getUrl() {
        return String.valueOf(ServiceUrls.getEventList());
    }

    @Override
    public Single<GetEventListResponse> loadDataFromNetwork(ApiClient networkService) {
        return networkService.post(getUrl(), data, GetEventListResponse.class);
    }
}
