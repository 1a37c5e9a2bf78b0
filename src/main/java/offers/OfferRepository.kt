/*
 * Sends one offers-for-group request built from the group. It then turns each returned Moshi offer
 * into an Offer2 and keeps the list's order.
 */
package offers

import com.melsavia.bankpocztowy.data.offers.MoshiOffer
import com.melsavia.bankpocztowy.data.offers.MoshiOffersForGroup
import com.melsavia.bankpocztowy.domain.offers.Group
import ga.OfferRemoteApi
import io.reactivex.rxjava3.core.Single

/**
 * The offers of one group, as the web service lists them, in the domain's Offer2 form.
 */
class OfferRepository(private val api: OfferRemoteApi) {

    /**
     * An error of the call passes through the Single unchanged, and response.data.offers is read
     * as given.
     */
    fun fetchOfferList(group: Group): Single<List<Offer2>> =
        api.getOffersForGroup(MoshiOffersForGroup(group))
            .map { response -> response.data.offers.map { it.toOffer2() } }

    /**
     * A field-by-field copy; only appCompleted and retail are renamed, to isAppCompleted and
     * isRetail.
     */
    private fun MoshiOffer.toOffer2() = Offer2(
        isAppCompleted = appCompleted,
        appDate = appDate,
        appNumber = appNumber,
        appScenarioName = appScenarioName,
        description = description,
        externalId = externalId,
        imagePathURL = imagePathURL,
        name = name,
        partner = partner,
        shortDescription = shortDescription,
        buttonLabel = buttonLabel,
        linkType = linkType,
        isRetail = retail
    )
}
