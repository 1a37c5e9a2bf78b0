package app.cache

import com.melsavia.bankpocztowy.domain.requestor.CustomerRequestsData
import io.reactivex.rxjava3.core.Single as q_2

class CacheReader(private val repository: CustomerRequestsDataSource) {

    /**
     * Returns the data source's result as is, without filtering.
     */
    fun observe(): q_2<CustomerRequestsData> = repository.downloadRequests()
}
