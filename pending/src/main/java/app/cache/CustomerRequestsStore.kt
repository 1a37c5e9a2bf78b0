package app.cache

import com.melsavia.bankpocztowy.domain.requestor.CustomerRequestsData

/** Keeps the last downloaded customer requests for the session. */
interface CustomerRequestsStore {
    fun getData(): CustomerRequestsData?

    fun clear()

    fun store(data: CustomerRequestsData)
}
