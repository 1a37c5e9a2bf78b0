/*
 * Decides whether a card may be offered for adding to the device wallet. A FORBIDDEN in-app status
 * yields AddUnavailable at once; otherwise the card is tokenized through WalletApi and
 * applyInAppStatus downgrades the result to AddUnavailable unless the in-app service can be shown.
 */
package com.melsavia.bankpocztowy.domain.wallet

import com.melsavia.bankpocztowy.domain.cards.data.CardDetails
import com.melsavia.bankpocztowy.domain.cards.services.inApp.InAppServiceStatus
import io.reactivex.rxjava3.core.Single
import app.inapp.InAppServiceData

/**
 * Service responsible for applying add card to wallet rules.
 */
class CardInWalletService(
    private val api: WalletApi
) {

    /**
     * Deferred, so the in-app check and the wallet calls run again on each subscription; a null
     * maskCardNumber throws inside defer and reaches subscribers as an error.
     */
    fun observeCardStatus(data: CardDetails, inApp: InAppServiceData): Single<CardInWalletStatus> =
        Single.defer {
            if (inApp.status == InAppServiceStatus.FORBIDDEN) {
                Single.just(CardInWalletStatus.AddUnavailable)
            } else {
                tokenizeCard(data.maskCardNumber!!)
                    .map { applyInAppStatus(it, inApp.status) }
            }
        }

    private fun applyInAppStatus(
        status: CardInWalletStatus,
        inAppStatus: InAppServiceStatus
    ): CardInWalletStatus =
        when {
            // Cards that are already added stay Added whatever the in-app status.
            status == CardInWalletStatus.Added -> status

            // Example: PartiallyAdded("t1") with any in-app status other than CAN_BE_SHOWN becomes
            // AddUnavailable; with CAN_BE_SHOWN it is returned unchanged.
            status in listOf(
                CardInWalletStatus.AddAvailable,
                CardInWalletStatus.WalletNotInstalled
            ) || status is CardInWalletStatus.PartiallyAdded -> {
                when {
                    !isInAppShown(inAppStatus) -> CardInWalletStatus.AddUnavailable
                    else -> status
                }
            }
            status == CardInWalletStatus.WalletNotCreated -> {
                when {
                    !isInAppShown(inAppStatus) -> CardInWalletStatus.AddUnavailable
                    else -> status
                }
            }
            else -> CardInWalletStatus.AddUnavailable
        }

    private fun isInAppShown(status: InAppServiceStatus): Boolean =
        status == InAppServiceStatus.CAN_BE_SHOWN

    private fun tokenizeCard(cardNumber: String): Single<CardInWalletStatus> {
        return when {
            // Only the last four characters of the masked number are sent, always as MASTERCARD.
            api.isWalletInstalled() -> api.tokenize(cardNumber.takeLast(4), CardProvider.MASTERCARD)
                .map(TokenizeResultMapper)
                // On failure the card can still be added if a wallet already exists.
                .onErrorResumeNext {
                    // A wallet id means AddAvailable; a failing id lookup means WalletNotCreated.
                    hasWalletId()
                        .map(AddAvailableMapper)
                        .onErrorReturn { CardInWalletStatus.WalletNotCreated }
                }
            else -> Single.just(CardInWalletStatus.WalletNotInstalled)
        }
    }

    private fun hasWalletId(): Single<Boolean> = api.getWalletId()
        .map(TrueMapper)
}
