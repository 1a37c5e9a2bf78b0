package promodata

import com.melsavia.bankpocztowy.data.cards.promo.MoshiGetTalneDexResponse
import talneDex.PromoCardData

/**
 * The bank's promoted cards for the cards screen. Image links come relative to the bank's host,
 * so imageUrl (the base URL) is put in front of them. A card without its own offer id takes the
 * externalId of the card offer it was fetched for.
 */
class PromoCardDataMapper(private val imageUrl: String) {

    fun map(response: MoshiGetTalneDexResponse, externalId: String?): List<PromoCardData> =
        response.cards.map {
            PromoCardData(
                imageLink = if (it.imageLink.startsWith("http")) it.imageLink else imageUrl + it.imageLink,
                offerLink = it.offerLink,
                offerExternalId = it.offerExternalId ?: externalId,
                title = it.title,
                description = it.description
            )
        }
}
