package app.cache

import io.reactivex.rxjava3.core.Single as q_2

class RequestCacheReader(private val repository: CustomerRequestsDataSource) {

    /**
     * The request id is forwarded unchanged, with no local lookup; the result is the form's URL.
     */
    fun getByRequestId(requestId: String): q_2<String> =
        repository.downloadFormUrl(requestId)
}
