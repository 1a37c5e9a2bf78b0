/*
 * Fetches the offer list for the CARD group from the repository and reduces it to its first offer.
 */
package offers

import com.melsavia.bankpocztowy.domain.offers.Group
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class CardOfferUseCase(private val repository: OfferRepository) {

    fun getCardOffer(): Single<Offer2> {
        return repository.fetchOfferList(Group.CARD)
            .map(FirstOfferMapper)
    }

    /**
     * An empty list makes first() throw, so the returned Single emits that error instead of an
     * offer.
     */
    object FirstOfferMapper : Function<List<Offer2>, Offer2> {
        fun first(list: List<Offer2>): Offer2 = list.first()
        override fun apply(t: List<Offer2>): Offer2 = first(t)
    }
}
