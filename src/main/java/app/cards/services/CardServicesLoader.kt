package app.cards.services

import app.inapp.InAppServiceData
import app.card.CardRepository
import com.melsavia.bankpocztowy.domain.cards.services.inApp.InAppServiceStatus
import com.melsavia.bankpocztowy.domain.cards.services.valdaFen.ValdaFenServiceStatus
import io.reactivex.rxjava3.core.Single
import valdafen.ValdaFenServiceData

/**
 * The fallback marks inApp and valdaFen as FORBIDDEN and passes null as the second
 * priceless specials value, so callers get the same shape on error.
 */
class CardServicesLoader(private val repository: CardRepository) {

    // On failure the error is logged and both services are reported as forbidden
    fun fetchCardServices(cardId: String): Single<CardServicesData> =
        repository.fetchCardServices(cardId)
            .doOnError(ErrorLogger)
            .onErrorReturnItem(
                CardServicesData(
                    inApp = InAppServiceData(status = InAppServiceStatus.FORBIDDEN),
                    valdaFen = ValdaFenServiceData(ValdaFenServiceStatus.FORBIDDEN, null)
                )
            )
}
