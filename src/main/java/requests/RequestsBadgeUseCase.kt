/*
 * Decides which requests-badge action to emit, preferring the repository's cached data and
 * otherwise downloading requests through the cache reader. observeActions is the entry point; the
 * download path carries the full data, while the cached path only signals a badge.
 */
package requests

import app.cache.CacheReader
import app.cache.CustomerRequestsDataSource
import com.melsavia.bankpocztowy.domain.requestor.CustomerRequestsData
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class RequestsBadgeUseCase constructor(
    private val fetchCustomerRequests: CacheReader,
    private val repository: CustomerRequestsDataSource
) {
    sealed interface RequestsBadgeAction {
        data class DisplayRequests(val requests: CustomerRequestsData) : RequestsBadgeAction
        object DisplayActiveRequestsBadge : RequestsBadgeAction
        object NothingAction : RequestsBadgeAction
    }

    /**
     * Any download failure is turned into NothingAction, so this Single does not emit an error.
     */
    private fun loadRequestsAction(): Single<RequestsBadgeAction> =
        fetchCustomerRequests.downloadRequests().map(RequestsToAction).onErrorReturnItem(RequestsBadgeAction.NothingAction)

    object RequestsToAction : Function<CustomerRequestsData, RequestsBadgeAction> {
        fun mapToAction(requests: CustomerRequestsData): RequestsBadgeAction =
            when (requests.requests.isEmpty()) {
                true -> RequestsBadgeAction.NothingAction
                false -> RequestsBadgeAction.DisplayRequests(requests)
            }

        override fun apply(t: CustomerRequestsData): RequestsBadgeAction = mapToAction(t)
    }

    /**
     * Defer reads cachedData at each subscription rather than when this method is called; a cached
     * but empty list gives NothingAction.
     */
    fun observeActions(): Single<RequestsBadgeAction> =
        Single.defer {
            when (val cachedList = repository.cachedData) {
                null -> loadRequestsAction()
                else -> when (cachedList.requests.isEmpty()) {
                    true -> Single.just(RequestsBadgeAction.NothingAction)
                    false -> Single.just(RequestsBadgeAction.DisplayActiveRequestsBadge)
                }
            }
        }
}
