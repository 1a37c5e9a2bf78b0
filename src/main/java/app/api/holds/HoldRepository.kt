package app.api.holds

import qualaLia.HoldsData
import qualaLia.ProductFetcher
import io.reactivex.rxjava3.core.Maybe as g_2

/**
 * Wrapper for [PendingHoldsApi] that returns objects expected by the use cases.
 */
class HoldRepository(
    private val holdsEndpoint: PendingHoldsApi,
) : ProductFetcher {
    override fun fetchProduct(productId: String): g_2<HoldsData> =
        holdsEndpoint
            .getPendingHolds(productId)
            .flatMapMaybe { g_2.fromCallable { it.data.toDomain() } }
}
