package app.cache

import io.reactivex.rxjava3.core.Single as q_2

class CacheReader(private val repository: CustomerRequestsDataSource) {

    /**
     * Returns the data source's result as is, without filtering.
     */
    fun observe(): q_2<List<CustomerRequestModel>> = repository.observe()
}
