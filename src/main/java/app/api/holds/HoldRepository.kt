package app.api.holds

import qualaLia.HoldsData
import qualaLia.ProductFetcher
import io.reactivex.rxjava3.core.Maybe

/**
 * Wrapper for [PendingHoldsApi] that returns objects expected by the use cases.
 */
class HoldRepository(
    private val holdsEndpoint: PendingHoldsApi,
) : ProductFetcher {
    override fun fetchHolds(productId: String): Maybe<HoldsData> =
        holdsEndpoint
            .getPendingHolds(productId)
            .flatMapMaybe { Maybe.fromCallable { it.data.toDomain() } }
}
