package app.cache

import io.reactivex.rxjava3.core.Single

class RequestCacheReader(private val repository: CustomerRequestsDataSource) {

    /**
     * The request id is forwarded unchanged, with no local lookup; the result is the form's URL.
     */
    fun downloadFormUrl(requestId: String): Single<String> =
        repository.downloadFormUrl(requestId)
}
