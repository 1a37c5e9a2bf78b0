/*
 * Hands the customer requests download straight through to the injected data source.
 */
package app.cache

import com.melsavia.bankpocztowy.domain.requestor.CustomerRequestsData
import io.reactivex.rxjava3.core.Single

class CacheReader(private val repository: CustomerRequestsDataSource) {

    fun downloadRequests(): Single<CustomerRequestsData> = repository.downloadRequests()
}
