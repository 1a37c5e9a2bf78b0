package app.cache

import com.melsavia.bankpocztowy.domain.requestor.CustomerRequestsData
import io.reactivex.rxjava3.core.Single

/** The customer requests (requestor): the cached list, a fresh download, and a request's form link. */
interface CustomerRequestsDataSource {
    val cachedData: CustomerRequestsData?

    fun downloadRequests(): Single<CustomerRequestsData>

    fun downloadFormUrl(requestId: String): Single<String>
}
