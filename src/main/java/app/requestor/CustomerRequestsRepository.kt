/*
 * Fetches customer requests and request form URLs from RequestorApi and unwraps each ApiResponse
 * payload into a domain value. Every requests download writes its outcome into the shared
 * CustomerRequestsStore, which cachedData reads back.
 */
package app.requestor

import app.cache.CustomerRequestsDataSource
import app.cache.CustomerRequestsStore
import com.melsavia.bankpocztowy.data.commons.ApiResponse
import com.melsavia.bankpocztowy.data.requestor.MoshiGenerateRequestUrlResponse
import com.melsavia.bankpocztowy.data.requestor.MoshiGetRequestsResponse
import com.melsavia.bankpocztowy.domain.requestor.CustomerRequestsData
import io.reactivex.rxjava3.functions.Function

class CustomerRequestsRepository(
    private val endpoint: RequestorApi,
    private val cacheDataSource: CustomerRequestsStore
) : CustomerRequestsDataSource {

    override fun downloadFormUrl(requestId: String) =
        endpoint.generateRequestUrl(requestId).map(FormUrlMapper)

    override val cachedData: CustomerRequestsData? get() = cacheDataSource.getData()

    /**
     * An empty source yields an empty CustomerRequestsData. On error, an empty object is stored so
     * cachedData does not keep older results, and the error still reaches the subscriber.
     */
    override fun downloadRequests() = endpoint.requests
        .map(RequestsResponseMapper)
        .defaultIfEmpty(CustomerRequestsData())
        .doOnSuccess { sessionData -> cacheDataSource.store(sessionData) }
        .doOnError { cacheDataSource.store(CustomerRequestsData()) }

    private object RequestsResponseMapper : Function<ApiResponse<*>, CustomerRequestsData> {
        /**
         * The payload is cast unchecked. A payload of another type throws ClassCastException,
         * which surfaces as a stream error.
         */
        override fun apply(t: ApiResponse<*>) = (t.data as MoshiGetRequestsResponse).toCustomerRequestsData()
    }

    private object FormUrlMapper : Function<ApiResponse<*>, String> {
        override fun apply(t: ApiResponse<*>) = (t.data as MoshiGenerateRequestUrlResponse).formUrl
    }
}
