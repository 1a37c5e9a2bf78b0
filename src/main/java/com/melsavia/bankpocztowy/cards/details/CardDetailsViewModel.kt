/*
 * Loads a card's details and its services at the same time, then fetches two dictionaries and the
 * card's wallet status, and maps all of them into one view state. That state reaches observers
 * through state as Loading, Loaded or Error. The action methods read the card from the current
 * Loaded value and post navigation or wallet events through liveEvent. cardDetails,
 * valdaFenServiceStatus and every action that uses them need a Loaded value first, or their cast
 * fails.
 */
package com.melsavia.bankpocztowy.cards.details

import io.reactivex.rxjava3.kotlin.addTo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.card.CardLoader
import app.cards.services.CardServicesLoader
import com.melsavia.bankpocztowy.BaseViewModel
import com.melsavia.bankpocztowy.cards.wallet.WalletCardData
import com.melsavia.bankpocztowy.dictionary.AppDictWrapper
import com.melsavia.bankpocztowy.dictionary.DictionaryName
import com.melsavia.bankpocztowy.dictionary.DictionaryService
import com.melsavia.bankpocztowy.domain.cards.data.CardDetails
import com.melsavia.bankpocztowy.domain.cards.services.valdaFen.ValdaFenServiceStatus
import com.melsavia.bankpocztowy.domain.wallet.CardInWalletService
import com.melsavia.bankpocztowy.domain.wallet.CardInWalletStatus
import com.melsavia.bankpocztowy.helpers.SingleLiveEvent
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function3
import modules.ModuleFilter

class CardDetailsViewModel(
        private val fetchCardDetails: CardLoader,
        private val dictionaryService: DictionaryService,
        private val modules: ModuleFilter,
        private val fetchCardServices: CardServicesLoader,
        private val fetchCardInWalletStatus: CardInWalletService) : BaseViewModel() {

    /**
     * Holds a CardDetailsViewState: Loading, Loaded or Error.
     */
    private val state = MutableLiveData<Any>()
    /**
     * Carries the events posted by the action methods, apart from the screen state held in state.
     */
    private val liveEvent = SingleLiveEvent<Any>()

    val stateLiveData: LiveData<Any>
        get() = state

    val event: LiveData<Any>
        get() = liveEvent

    val cardDetails: CardDetails
        get() {
            // The cast fails while the value is Loading, Error or not yet set. Because state is
            // updated with postValue, reading it just after a post can still return the previous
            // value.
            val loaded = stateLiveData.value as CardDetailsViewState.Loaded
            return loaded.data.card
        }

    val valdaFenServiceStatus: ValdaFenServiceStatus
        get() {
            return (stateLiveData.value as CardDetailsViewState.Loaded).data.valdaFen.status
        }

    public fun loadCardDetails(cardId: String) {
        // Both loads start together, and the zipper passes the card as first and the services as
        // second. The second stage needs the card and its inApp data to ask for the wallet status,
        // so it has to wait for the first. A failure in any source ends the chain in doOnError.
        Single.zip(fetchCardDetails.getCard(cardId),
                fetchCardServices.fetchCardServices(cardId),
                CardDetailsServicesZipper)
                .flatMap { cardAndWallet ->
                    Single.zip(
                            dictionaryService.requestDictionary2(DictionaryName.MESSAGES),
                            dictionaryService.requestDictionary2(DictionaryName.CARD_STATUS),
                            fetchCardInWalletStatus.observeCardStatus(cardAndWallet.first,
                                    cardAndWallet.second.inApp),
                            Function3 { dictMessages, dictCardStatus, cardInWalletStatus ->
                                CardViewStateMapper(modules,
                                        AppDictWrapper(dictMessages),
                                        AppDictWrapper(dictCardStatus),
                                        cardInWalletStatus,
                                        cardAndWallet.second)
                            }
                    ).map { t -> t.toViewState(cardAndWallet.first) }
                }
                .doOnSuccess {
                    // postValue is used because the sources may emit off the main thread, and it
                    // applies the value on the main thread later.
                    state.postValue(CardDetailsViewState.Loaded(it))
                }
                .doOnSubscribe {
                    // Replaces Loaded, so cardDetails and valdaFenServiceStatus throw
                    // until Loaded is posted again.
                    state.postValue(CardDetailsViewState.Loading)
                }
                .doOnError {
                    // Errors show only as the Error state here, and the empty error consumer in
                    // subscribe keeps them from reaching RxJava's global error handler.
                    state.postValue(CardDetailsViewState.Error)
                }
                .subscribe(io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer(), io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer())
                .addTo(disposables)
    }

    /**
     * Handles only the statuses for which InAppVisibility shows the add button. Any other status,
     * Added for example, throws UnsupportedOperationException.
     */
    public fun addToGPay(cardInWalletStatus: CardInWalletStatus) {
        when (cardInWalletStatus) {
            CardInWalletStatus.AddAvailable,
            is CardInWalletStatus.PartiallyAdded,
            CardInWalletStatus.WalletNotCreated -> {
                // Missing card fields are sent as empty strings, and the status is passed on so
                // the receiver can tell the add cases apart.
                liveEvent.postValue(SuccessEvent.AddToWallet(WalletCardData(
                        cardDetails.productId.orEmpty(),
                        cardDetails.name.orEmpty(),
                        cardDetails.maskCardNumber.orEmpty(),
                        cardInWalletStatus)
                ))
            }
            // Without an installed wallet, no card data is sent and only ShowWalletDownloadDialog
            // is emitted.
            CardInWalletStatus.WalletNotInstalled -> {
                liveEvent.postValue(SuccessEvent.ShowWalletDownloadDialog)
            }
            else -> {
                throw UnsupportedOperationException("Click addToGPay is not be available for current status: $cardInWalletStatus")
            }
        }
    }

    public fun navigateToProduct() {
        // Posts the same event as navigateToProductDetails.
        liveEvent.postValue(SuccessEvent.ValdaFenDetails(cardDetails.productId.orEmpty()))
    }

    public fun navigateToCardSettings() {
        // Emits JoinValdaFen with the card's product id, or an empty string if it has none.
        liveEvent.postValue(SuccessEvent.JoinValdaFen(cardDetails.productId.orEmpty()))
    }

    public fun onWalletHelpClick() {
        // Needs no card data, so unlike the other actions it works without a Loaded state.
        liveEvent.postValue(SuccessEvent.MarketingStatements)
    }

    public fun navigateToProductDetails() {
        liveEvent.postValue(SuccessEvent.ValdaFenDetails(cardDetails.productId.orEmpty()))
    }
}
