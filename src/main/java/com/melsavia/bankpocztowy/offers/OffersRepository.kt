/*
 * Wraps the offer API calls as RxJava Singles and removes the ApiResponse wrapper by casting its
 * data to the expected response type and returning the offers inside it. Each property getter
 * calls the service again and builds a new Single every time it is read. If data holds some other
 * type, the cast throws inside map, and RxJava delivers that exception to the subscriber as an
 * error.
 */
package com.melsavia.bankpocztowy.offers

import com.melsavia.bankpocztowy.data.commons.ApiResponse
import com.melsavia.bankpocztowy.data.commons.EmptyRequest
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class OffersRepository(
        private val offersService: OfferApi
) {

    fun getOffersForGroup(group: OffersForGroup): Single<List<Offer>> =
            offersService
                    .getOffersForGroup(group)
                    .map(OffersForGroupMapper)

    /**
     * The offers come back already grouped by OfferType, and the map from OffersMapResponse is
     * passed on unchanged.
     */
    val offers: Single<Map<OfferType, List<Offer>>>
        get() = offersService
                .getOffers(EmptyRequest())
                .map(OffersMapMapper)

    val publicInactiveOffers: Single<List<Offer>>
        get() = offersService.getPublicInactiveOffers(EmptyRequest()).map(PublicInactiveOffersMapper)

    val publicOffers: Single<List<Offer>>
        get() = offersService.getPublicOffers(EmptyRequest()).map(PublicOffersMapper)

    /**
     * The mapper holds no state, so this single object serves every call.
     */
    private object OffersForGroupMapper : Function<ApiResponse<*>, List<Offer>> {
        override fun apply(it: ApiResponse<*>): List<Offer> {
            return (it.data as OffersResponse).offers
        }
    }

    private object OffersMapMapper : Function<ApiResponse<*>, Map<OfferType, List<Offer>>> {
        override fun apply(it: ApiResponse<*>): Map<OfferType, List<Offer>> {
            return (it.data as OffersMapResponse).offers
        }
    }

    private object PublicOffersMapper : Function<ApiResponse<*>, List<Offer>> {
        override fun apply(it: ApiResponse<*>): List<Offer> {
            return (it.data as OffersResponse).offers
        }
    }

    private object PublicInactiveOffersMapper : Function<ApiResponse<*>, List<Offer>> {
        override fun apply(it: ApiResponse<*>): List<Offer> {
            return (it.data as OffersResponse).offers
        }
    }
}
