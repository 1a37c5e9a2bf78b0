package app.cache

import com.melsavia.bankpocztowy.domain.requestor.CustomerRequestsData

/**
 * The customer requests kept for the session: the last stored data, or null after clear.
 */
interface CustomerRequestsStore {
    fun getData(): CustomerRequestsData?

    fun store(data: CustomerRequestsData)

    fun clear()
}
