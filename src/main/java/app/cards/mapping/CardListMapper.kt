/*
 * Turns a Moshi-parsed card list response into the domain CardListData. mapListResponse is the
 * only public entry point. It sends each of the four card lists through the same per-card
 * conversion and builds the optional promo banner. The banner's image link is prefixed with the
 * baseUrl given to the constructor.
 */
package app.cards.mapping

import amount.toDomain
import app.cards.Card
import app.cards.CardListData
import app.cards.CardPromoBanner as PromoBanner
import com.melsavia.bankpocztowy.data.cards.list.MoshiCard
import com.melsavia.bankpocztowy.data.cards.list.MoshiCardListResponse
import com.melsavia.bankpocztowy.data.cards.list.MoshiCardPromoBanner

class CardListMapper(private val baseUrl: String) {

    private fun MoshiCard.toAccountCard() = Card(
        accountName = accountName,
        accountNrb = accountNrb,
        accountProductId = accountProductId,
        activation = activation,
        cardGroup = cardGroup,
        cardStatus = cardStatus,
        cardType = cardType,
        changePin = changePin,
        clientRole = clientRole,
        code = code,
        currencyCode = currencyCode,
        debtBalance = debtBalance?.toDomain(),
        expireDate = expireDate,
        funds = funds?.toDomain(),
        issuanceDate = issuanceDate,
        maskCardNumber = maskCardNumber,
        modifyContactless = modifyContactless,
        modifyLimits = modifyLimits,
        name = name,
        physicalCard = physicalCard,
        productId = productId,
        productStatus = productStatus,
        productType = productType,
        showBlockCard = showBlockCard,
        showLimits = showLimits,
        showRennoTo = showRennoTo,
        showSecureDetails = showSecureDetails,
        showUnblockCard = showUnblockCard,
        status = status,
        userNik = userNik,
        userStatus = userStatus,
        userType = userType,
        virtualCard = virtualCard
    )

    /**
     * A missing banner stays null. Otherwise the link is plain string concatenation with no
     * separator added, so baseUrl "/api" and imageLink "/img.png" give "/api/img.png".
     */
    private fun MoshiCardPromoBanner?.toPromoBanner() = this?.let { promoBanner ->
        PromoBanner(
            show = promoBanner.show,
            imageLink = baseUrl + promoBanner.imageLink
        )
    }

    /**
     * A list missing from the response becomes an empty list, so CardListData never receives null
     * lists.
     */
    private fun List<MoshiCard>?.toCards() = orEmpty().map { invalidCards -> invalidCards.toAccountCard() }

    fun mapListResponse(data: MoshiCardListResponse) = CardListData(
        invalidCreditCards = data.invalidCreditCards.toCards(),
        invalidDebitCards = data.invalidDebitCards.toCards(),
        validCreditCards = data.validCreditCards.toCards(),
        validDebitCards = data.validDebitCards.toCards(),
        promoBanner = data.promoBanner.toPromoBanner()
    )
}
