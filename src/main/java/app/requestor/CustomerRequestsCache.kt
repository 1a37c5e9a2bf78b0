/*
 * Holds the latest CustomerRequestsData in memory. store replaces it, clear resets it to null, and
 * getData returns it or null.
 */
package app.requestor

import app.cache.CustomerRequestsStore
import com.melsavia.bankpocztowy.domain.requestor.CustomerRequestsData

class CustomerRequestsCache : CustomerRequestsStore {

    private var cachedData: CustomerRequestsData? = null

    override fun getData() = cachedData

    override fun clear() {
        this.cachedData = null
    }

    override fun store(data: CustomerRequestsData) {
        this.cachedData = data
    }
}
